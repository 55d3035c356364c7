package com.dalveren.react_lib.core;

/**
 * Empty interface. Only the type itself and its annotation carry meaning.
 */
@KeepMarker
public
interface ConfigMarker3 {
}
