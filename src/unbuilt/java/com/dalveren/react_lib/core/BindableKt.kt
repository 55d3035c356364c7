/*
 * Runs a block between bind and unbind calls, so that unbind still runs when the block throws.
 */
package com.dalveren.react_lib.core

@PublishedApi
internal inline fun Bindables.withBindings(block: () -> Unit) {
    bind()
    try {
        block()
    } finally {
        unbind()
    }
}

@PublishedApi
internal inline fun withBindings(vararg bindables: Bindables, block: () -> Unit) {
    // Counts successful binds so that only those are undone. With three bindables where the second
    // bind throws, only the first is unbound, in forward order.
    var bound = 0
    try {
        for (bindable in bindables) {
            bindable.bind()
            bound++
        }
        block()
    } finally {
        for (i in 0 until bound) {
            bindables[i].unbind()
        }
    }
}
