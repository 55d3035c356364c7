/*
 * Declares a generic interface that adds nothing to FlowSource of the same type.
 */
package com.dalveren.react_lib.core;

public interface ValueCallback3<T> extends FlowSource<T> {}
