/*
 * Holds a TriFunction over a DeepRecursiveScope, an input value and a Continuation, exposed
 * read-only.
 */
package com.dalveren.react_lib.core

import kotlin.coroutines.Continuation

class SuspendBlock<T, R> (
    block: TriFunction<DeepRecursiveScope<T, R>, T, Continuation<R>, Any>
) {
    val block: TriFunction<DeepRecursiveScope<T, R>, T, Continuation<R>, Any>
    init {
        this.block = block
    }
}
