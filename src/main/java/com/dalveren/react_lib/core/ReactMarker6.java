/*
 * Empty marker interface carrying only the KeepMarker annotation.
 */
package com.dalveren.react_lib.core;

@KeepMarker
public interface ReactMarker6 {
}
