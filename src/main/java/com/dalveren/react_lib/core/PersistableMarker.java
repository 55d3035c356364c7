/*
 * Empty marker interface carrying the KeepMarker annotation; implementers gain no methods.
 */
package com.dalveren.react_lib.core;

@KeepMarker
public interface PersistableMarker {

}
