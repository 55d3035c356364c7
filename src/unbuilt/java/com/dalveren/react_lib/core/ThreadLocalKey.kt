/*
 * Coroutine context key that compares equal for elements wrapping the same ThreadLocal instance.
 */
package com.dalveren.react_lib.core

import kotlin.coroutines.CoroutineContext

@PublishedApi
internal data class ThreadLocalKey(val threadLocal: ThreadLocal<*>) :
    CoroutineContext.Key<ThreadLocalElement<*>>
