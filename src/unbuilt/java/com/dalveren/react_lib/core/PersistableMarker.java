package com.dalveren.react_lib.core;

/**
 * Declares no methods; it only tags the types that implement it.
 */
@KeepMarker2
public interface PersistableMarker {

}
