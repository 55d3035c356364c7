package com.dalveren.react_lib.core;

/**
 * Marker interface that declares no members.
 */
@KeepMarker2
public interface Tagged2 {
}
