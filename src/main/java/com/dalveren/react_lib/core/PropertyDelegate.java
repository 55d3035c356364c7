/*
 * Read-only delegate that returns a value for an owner object and a property accessor.
 */
package com.dalveren.react_lib.core;

import org.jetbrains.annotations.NotNull;

public interface PropertyDelegate<T, V> {

    public abstract V getValue(T thisRef, @NotNull KPropertyAccessor<?> property);
}
