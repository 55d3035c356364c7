/*
 * Declares an empty marker interface, itself tagged with KeepMarker.
 */
package com.dalveren.react_lib.core;

@KeepMarker
public interface ReactModuleMarker {
}
