/*
 * Empty interface that only carries the MetadataMarker and RetentionMarker annotations.
 */
package com.dalveren.react_lib.core;

@MetadataMarker
@RetentionMarker
public interface BridgeMarker2 {
}
