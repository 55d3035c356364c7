/*
 * Shared constants, plus a helper that unwraps a Removed wrapper to its node or otherwise casts
 * the value itself.
 */
package com.dalveren.react_lib.core

import kotlinx.coroutines.internal.LockFreeLinkedListNode

@Keep2
const val STATE_ZERO = 0

@Keep2
const val STATE_ONE = 1

@Keep2
const val STATE_TWO = 2

@Keep2
val CONDITION_FALSE_SYMBOL: Any = Symbol("CONDITION_FALSE")

@Keep2
fun asLockFreeNode(o: Any): LockFreeLinkedListNode {
    val r = o as? Removed
    // Any other type fails the cast with ClassCastException.
    return r?.node ?: (o as LockFreeLinkedListNode)
}
