/*
 * An empty marker interface annotated with KeepMarker; it declares no methods.
 */
package com.dalveren.react_lib.core;

@KeepMarker
public interface Marker10 {}
