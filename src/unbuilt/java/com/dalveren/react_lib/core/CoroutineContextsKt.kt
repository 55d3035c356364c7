/*
 * Looks up or removes a coroutine context element by key. An ElementKey is checked with matches
 * against the element's own key and then tryCast; any other key must be the same instance as the
 * element's key. Removal returns an empty context only when the key matches and, for an
 * ElementKey, tryCast succeeds; otherwise it returns the element itself.
 */
package com.dalveren.react_lib.core

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

// --------------------- Polymorphic Utils ---------------------

@SinceKotlin("1.3")
internal fun <E: Element> Element.getPolymorphicElement(key: Key<E>): E? = when (key) {
    is ElementKey<*> -> {
        if (key.matches(this.key)) key.tryCast(this) as? E else null
    }
    else -> if (this.key === key) this as? E else null
}

@SinceKotlin("1.3")
internal fun Element.minusPolymorphicKey(key: Key<*>): CoroutineContext = when (key) {
    is ElementKey<*> -> if (key.matches(this.key) && key.tryCast(this@minusPolymorphicKey) != null)
        EmptyCoroutineContext else this
    else -> if (this.key === key) EmptyCoroutineContext else this
}
