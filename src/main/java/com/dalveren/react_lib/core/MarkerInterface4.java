package com.dalveren.react_lib.core;

/**
 * Marker interface.
 */
@KeepMarker
public interface MarkerInterface4 {
}
