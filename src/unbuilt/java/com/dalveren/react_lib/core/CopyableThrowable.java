/*
 * Self-typed throwable that can produce a copy of itself; createCopy is annotated Nullable2.
 */
package com.dalveren.react_lib.core;

@JvmBuiltin
public interface CopyableThrowable<T extends Throwable & CopyableThrowable<T>> {
    @Nullable2
    T createCopy();
}
