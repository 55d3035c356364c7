/*
 * Interface with no members whose only content is the two marker annotations on it.
 */
package com.dalveren.react_lib.core;

@TypeMarker
@ApiMarker
public interface Marker6 {
}
