/*
 * Kotlin reflection view of a read-write property on a receiver of type T; the setter can also be
 * called as a two-argument function returning Unit.
 */
package com.dalveren.react_lib.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public interface MutableProperty<T, V> extends kotlin.reflect.KProperty1<T, V>, kotlin.reflect.KMutableProperty<V> {

	@NotNull
	SetterFunction<T, V> getSetter();

	void set(T thisRef, V value);

	interface SetterFunction<T, V> extends kotlin.reflect.KMutableProperty.Setter<V>, Function2<T, V, Unit> {
	}
}
