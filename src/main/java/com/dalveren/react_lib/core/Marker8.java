/*
 * Empty interface that carries the MetadataMarker and RetentionMarker annotations.
 */
package com.dalveren.react_lib.core;

@MetadataMarker
@RetentionMarker
public interface Marker8 {

}
