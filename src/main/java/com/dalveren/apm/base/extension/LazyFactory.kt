package com.dalveren.apm.base.extension

import kotlin.Lazy as LazyValue

/**
 * The initializer runs on the first read of value, and again on a later read only if it threw.
 */
object LazyFactory {
    fun <T> create(initializer: () -> T): LazyValue<T> = FastLazyImpl(initializer)
}
