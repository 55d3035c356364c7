/*
 * Marker interface that extends VersionedMarker2 and carries declaration, since-version and
 * API-status annotations.
 */
package com.dalveren.react_lib.core;

@DeclarationMarker
@SinceVersion(version = "1.3")
@ApiStatusMarker
public interface StdlibMarker extends VersionedMarker2 {
}
