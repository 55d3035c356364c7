/*
 * Declares an empty interface that carries only the TypeMarker and MarkerAnnotation2 annotations.
 */
package com.dalveren.react_lib.core;

@TypeMarker
@MarkerAnnotation2
public interface MarkerInterface {
}
