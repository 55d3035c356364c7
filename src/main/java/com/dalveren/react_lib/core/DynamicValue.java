package com.dalveren.react_lib.core;

/**
 * A value of a not yet known type read from a ReadableMapLike or ReadableArray2 (getDynamic).
 */
public interface DynamicValue {
}
