package com.dalveren.react_lib.core;

/**
 * Empty placeholder interface.
 */
@KeepMarker
public interface PlaceholderInterfaceB {
}
