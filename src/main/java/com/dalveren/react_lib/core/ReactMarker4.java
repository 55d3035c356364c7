/*
 * An empty marker interface, annotated with MarkerAnnotation, that declares no members.
 */
package com.dalveren.react_lib.core;

@MarkerAnnotation
public interface ReactMarker4 {
}
