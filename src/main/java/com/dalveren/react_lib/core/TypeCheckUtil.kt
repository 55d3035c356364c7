package com.dalveren.react_lib.core

// Checks whether the given callback is an instance of [T].
inline fun <reified T> isTypeOf(noinline block: (Throwable) -> Unit): Boolean {
    // reified keeps T at runtime, so `is T` can test the lambda's class.
    return block is T
}
