/*
 * Factory contract that builds a new object from a given source object.
 */
package com.dalveren.react_lib.core;

public interface ProtoFactory {
    Object newInstance(Object source);
}
