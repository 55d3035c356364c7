package com.dalveren.react_lib.core;

/**
 * The annotated interface.
 */
@RetentionMarker
@MetadataMarker
public interface AnnotatedMarkerInterface {
}
