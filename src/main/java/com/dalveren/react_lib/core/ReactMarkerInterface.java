/*
 * An empty interface that carries only the KeepMarker annotation.
 */
package com.dalveren.react_lib.core;

@KeepMarker
public interface ReactMarkerInterface {}
