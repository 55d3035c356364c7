/*
 * Declares an empty interface with the KeepMarker annotation and no members.
 */
package com.dalveren.react_lib.core;

@KeepMarker
public interface Marker7 {
}
