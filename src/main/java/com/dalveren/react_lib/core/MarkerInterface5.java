/*
 * An empty interface with no members, annotated with KeepMarker.
 */
package com.dalveren.react_lib.core;

@KeepMarker
public interface MarkerInterface5 {
}
