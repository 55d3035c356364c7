package com.dalveren.react_lib.core;

/**
 * Declares no members; implementing it adds nothing beyond the marker.
 */
@KeepMarker2
public interface MarkerInterface5 {
}
