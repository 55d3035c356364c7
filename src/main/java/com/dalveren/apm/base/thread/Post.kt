package com.dalveren.apm.base.thread

import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.EmptyCoroutineContext

fun post(dispatcher: CoroutineDispatcher, runnable: Runnable) = dispatcher.dispatch(EmptyCoroutineContext, runnable)
