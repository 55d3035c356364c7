/*
 * Java view of a Kotlin read-write property with no receiver, whose setter type also works as a
 * one-argument function returning Unit.
 */
package com.dalveren.react_lib.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface Property2<V> extends kotlin.reflect.KProperty0<V>, kotlin.reflect.KMutableProperty<V> {
    @NotNull
    Setter<V> getSetter();

    void set(V value);

    public interface Setter<V> extends kotlin.reflect.KMutableProperty.Setter<V>, Function1<V, Unit> {
    }
}
