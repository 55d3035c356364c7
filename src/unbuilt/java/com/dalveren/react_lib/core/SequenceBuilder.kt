/*
 * Builds a lazy Sequence from a suspending block. Each iteration creates a fresh
 * SequenceBuilderIterator and stores the block in it as an unstarted coroutine, with that same
 * iterator as both receiver and completion. STATE_0 through STATE_5 are consecutive constants from
 * 0 to 5.
 */
@file:OptIn(ExperimentalTypeInference::class)

package com.dalveren.react_lib.core

import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.experimental.ExperimentalTypeInference

const val STATE_0 = 0

const val STATE_1 = STATE_0 + 1

const val STATE_2 = STATE_1 + 1

const val STATE_3 = STATE_2 + 1

const val STATE_4 = STATE_3 + 1

const val STATE_5 = STATE_4 + 1

@SinceKotlin("1.3")
fun <T> sequence(@BuilderInference block: suspend SequenceScope<T>.() -> Unit): Sequence<T> = Sequence { iterator2(block) }

@SinceKotlin("1.3")
fun <T> iterator2(@BuilderInference block: suspend SequenceScope<T>.() -> Unit): Iterator<T> {
    val iterator = SequenceBuilderIterator<T>()
    // createCoroutineUnintercepted only creates the coroutine, so the block does not run until
    // nextStep is resumed.
    iterator.nextStep = block.createCoroutineUnintercepted(receiver = iterator, completion = iterator)
    return iterator
}
