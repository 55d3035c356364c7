/*
 * Base for a main-thread coroutine dispatcher that also supports Delay and exposes an immediate
 * variant of the same type.
 */
package com.dalveren.react_lib.core

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi

@InternalCoroutinesApi
abstract class CoroutineDispatcherBase : kotlinx.coroutines.MainCoroutineDispatcher(), Delay {
    abstract override val immediate: CoroutineDispatcherBase
}
