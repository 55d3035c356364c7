/*
 * Empty interface that carries the KeepMarker annotation and declares no members.
 */
package com.dalveren.react_lib.core;

@KeepMarker
public interface Marker11 {
}
