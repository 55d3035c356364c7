/*
 * Empty marker interface carrying KeepMarker; it declares no members.
 */
package com.dalveren.react_lib.core;

@KeepMarker
public interface Tagged2 {
}
