package com.dalveren.react_lib.core

/**
 * bind runs before block and unbind after it.
 */
@PublishedApi
internal inline fun Bindables.withBindings(block: () -> Unit) {
    bind()
    block()
    unbind()
}

/**
 * Binds every argument in order, runs block, then unbinds in the same order.
 */
@PublishedApi
internal inline fun withBindings(vararg bindables: Bindables, block: () -> Unit) {
    for (bindable in bindables) {
        bindable.bind()
    }
    block()
    for (bindable in bindables) {
        bindable.unbind()
    }
}
