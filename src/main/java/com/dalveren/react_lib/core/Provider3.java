/*
 * A generic supplier whose get returns a value of type T on demand.
 */
package com.dalveren.react_lib.core;

public interface Provider3<T> {

    T get();
}
