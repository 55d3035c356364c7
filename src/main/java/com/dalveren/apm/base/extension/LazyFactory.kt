package com.dalveren.apm.base.extension

import kotlin.Lazy as LazyValue

/**
 * The initializer runs at most once, on the first read of value.
 */
object LazyFactory {
    fun <T> create(initializer: () -> T): LazyValue<T> = FastLazyImpl(initializer)
}
