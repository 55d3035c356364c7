package com.dalveren.react_lib.core;

/**
 * Marker interface.
 */
@KeepMarker2
public interface MarkerInterface4 {
}
