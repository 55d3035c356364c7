package com.dalveren.apm.base.extension

import com.dalveren.react_lib.core.LazyValue

/**
 * The initializer runs at most once, on the first read of value.
 */
fun <T> create(initializer: () -> T): LazyValue<T> = FastLazyImpl(initializer)
