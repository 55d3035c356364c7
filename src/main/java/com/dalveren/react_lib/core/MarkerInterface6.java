/*
 * Empty marker interface carrying the KeepMarker annotation; it declares no methods.
 */
package com.dalveren.react_lib.core;

@KeepMarker
public interface MarkerInterface6 {
}
