/*
 * Declares a generic factory whose single method produces a T.
 */
package com.dalveren.react_lib.core;

public interface ObjectBuilder<T> {
    T build();
}
