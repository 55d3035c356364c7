package com.dalveren.react_lib.core;

/**
 * Empty interface. Only the type itself and its annotation carry meaning.
 */
@KeepMarker2
public
interface ConfigMarker3 {
}
