package com.dalveren.react_lib.core;

/**
 * An empty interface that carries only the KeepMarker2 annotation.
 */
@KeepMarker2
public interface Marker10 {}
