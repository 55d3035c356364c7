/*
 * Empty interface whose only content is the KeepMarker annotation.
 */
package com.dalveren.react_lib.core;

@KeepMarker
public interface ProtectedType {

}
