/*
 * Empty marker interface carrying two annotations and no members.
 */
package com.dalveren.react_lib.core;

@RetentionMarker
@MetadataMarker
public interface Marker2 {
}
