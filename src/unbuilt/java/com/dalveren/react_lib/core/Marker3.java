package com.dalveren.react_lib.core;

/**
 * Empty marker interface; types carry it by implementing it.
 */
@KeepMarker2
public interface Marker3 {
}
