/*
 * Property-accessor interface whose value is read from two receivers, either through get or as a
 * two-argument function, with a matching Getter and an optional delegate lookup.
 */
package com.dalveren.react_lib.core;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public interface BiProperty<D, E, V> extends KPropertyAccessor<V>, Function2<D, E, V> {
    V get(D receiver1, E receiver2);

    @Nullable2
    @kotlin.SinceKotlin(version = "1.1")
    Object getDelegate(D receiver1, E receiver2);

    @NotNull
    Getter<D, E, V> getGetter();

    public interface Getter<D, E, V> extends KPropertyAccessor.Getter<V>, Function2<D, E, V> {
    }
}
