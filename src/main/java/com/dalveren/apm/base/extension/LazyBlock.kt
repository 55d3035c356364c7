package com.dalveren.apm.base.extension

/**
 * A lazily built value (LazyFactory's lazy) for `by` delegation.
 */
fun <T> lazyBlock(initializer: () -> T): Lazy<T> = LazyFactory.create(initializer)
