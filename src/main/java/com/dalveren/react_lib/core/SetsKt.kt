// SetBuilder is internal to the Kotlin standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dalveren.react_lib.core

import java.util.Collections
import java.util.TreeSet
import kotlin.collections.builders.SetBuilder
import kotlin.internal.InlineOnly

/**
 * Returns an immutable one-element set from java.util.Collections.
 */
inline fun <T> singletonSet(element: T): Set<T> = Collections.singleton(element)

/**
 * Copies elements into a new TreeSet ordered by the comparator; elements that compare equal are
 * kept once.
 */
inline fun <T> sortedSetOf(comparator: Comparator<in T>, vararg elements: T): TreeSet<T> = elements.toCollection(TreeSet(comparator))

/**
 * Uses natural ordering, so elements must be Comparable or insertion throws ClassCastException.
 */
fun <T> sortedSetOf(vararg elements: T): TreeSet<T> = elements.toCollection(TreeSet<T>())

@PublishedApi
@SinceKotlin("1.3")
internal fun <E> build(builder: MutableSet<E>): Set<E> {
    // Casts to SetBuilder, so only builders from the createSetBuilder functions may be passed;
    // build() freezes them read-only.
    return (builder as SetBuilder<E>).build()
}

@InlineOnly
@SinceKotlin("1.3")
@PublishedApi
internal inline fun <E> buildSetWithCapacity(capacity: Int, builderAction: MutableSet<E>.() -> Unit): Set<E> {
    // Capacity only presizes the builder; the result holds whatever builderAction adds.
    return build(createSetBuilderWithCapacity<E>(capacity).apply(builderAction))
}

@InlineOnly
@SinceKotlin("1.3")
@PublishedApi
internal inline fun <E> buildSet(builderAction: MutableSet<E>.() -> Unit): Set<E> {
    return build(createSetBuilder<E>().apply(builderAction))
}

@SinceKotlin("1.3")
@PublishedApi
internal fun <E> createSetBuilder(): MutableSet<E> = SetBuilder()

@SinceKotlin("1.3")
@PublishedApi
internal fun <E> createSetBuilderWithCapacity(capacity: Int): MutableSet<E> = SetBuilder(capacity)
