/*
 * Declares no members; it only carries the two marker annotations shown.
 */
package com.dalveren.react_lib.core;

@MetadataMarker
@RetentionMarker
public interface ReactCoreMarker2 {
}
