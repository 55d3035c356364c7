package com.dalveren.react_lib.core

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

/**
 * Key for the element of [CoroutineContext]. [E] is a specific type of element, referenced by
 * this key.
 */
@SinceKotlin("1.3")
@ExperimentalStdlibApi
public abstract class ElementKey<B : Element, E : B>(
    baseKey: Key<B>,
    @JvmField val safeCast: (Element) -> E?
) : Key<E> {
    /**
     * Nested keys flatten to the root key, so a chain of ElementKeys shares one base key for
     * matches().
     */
    @JvmField
    val baseKey: Key<*> = if (baseKey is ElementKey<*, *>) baseKey.baseKey else baseKey

    // True if the key is this key or its base key
    public fun matches(key: Key<*>): Boolean = key === this || baseKey === key

    /**
     * Casts [element] to [E] with [safeCast].
     */
    public fun tryCast(element: Element): E? = safeCast(element)
}
