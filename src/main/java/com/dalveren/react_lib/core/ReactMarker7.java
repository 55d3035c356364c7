/*
 * Declares an empty interface with no members, carrying the KeepMarker annotation.
 */
package com.dalveren.react_lib.core;

@KeepMarker
public interface ReactMarker7 {
}
