/*
 * Empty interface with no methods, carrying the KeepMarker annotation.
 */
package com.dalveren.react_lib.core;

@KeepMarker
public interface ReactMarker2 {}
