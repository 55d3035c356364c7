package com.dalveren.react_lib.core;

/**
 * Empty placeholder interface.
 */
@KeepMarker2
public interface PlaceholderInterface {
}
