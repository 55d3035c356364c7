package com.dalveren.react_lib.core;

/**
 * Marker annotation.
 */
public @interface BridgeMarker { }
