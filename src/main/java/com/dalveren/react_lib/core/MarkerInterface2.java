/*
 * Empty interface whose only content is its two marker annotations.
 */
package com.dalveren.react_lib.core;

@MetadataMarker
@RetentionMarker
public interface MarkerInterface2 {
}
