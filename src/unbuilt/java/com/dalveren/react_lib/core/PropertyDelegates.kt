/*
 * Adds getValue and setValue operator extensions so that BoundProperty, ReceiverProperty and their
 * mutable forms can be used as delegates. The bound forms ignore thisRef, while the receiver forms
 * pass it on to get or set.
 */
package com.dalveren.react_lib.core

@DelegateOperator
@SinceVersion(version = "1.4")
operator fun <V> BoundProperty<V>.getValue(thisRef: Any?, property: PropertyInfo<*>): V = get()

@DelegateOperator
@SinceVersion(version = "1.4")
operator fun <T, V> ReceiverProperty<T, V>.getValue(thisRef: T, property: PropertyInfo<*>): V = get(thisRef)

@DelegateOperator
@SinceVersion(version = "1.4")
operator fun <V> MutableBoundProperty<V>.setValue(thisRef: Any?, property: PropertyInfo<*>, value: V) = set(value)

@DelegateOperator
@SinceVersion(version = "1.4")
operator fun <T, V> MutableReceiverProperty<T, V>.setValue(thisRef: T, property: PropertyInfo<*>, value: V) = set(thisRef, value)
