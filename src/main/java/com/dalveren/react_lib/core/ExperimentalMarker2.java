/*
 * Member-less marker interface, annotated with KeepMarker, for types to implement.
 */
package com.dalveren.react_lib.core;

@KeepMarker
public interface ExperimentalMarker2 {
}
