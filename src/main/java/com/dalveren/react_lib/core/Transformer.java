/*
 * Declares a generic one-method interface that maps a T to a D, given a non-null property
 * accessor.
 */
package com.dalveren.react_lib.core;

import org.jetbrains.annotations.NotNull;

@kotlin.SinceKotlin(version = "1.4")
public interface Transformer<T, D> {
    public D transform(T t, @NotNull KPropertyAccessor<?> kPropertyAccessor);
}
