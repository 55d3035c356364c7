package com.dalveren.react_lib.core;

/**
 * An empty marker interface that declares no methods.
 */
@KeepMarker2
public interface ReactMarker7 {
}
