/*
 * Shares a success Result holding the suspended marker, and runs a SuspendBlock with one value.
 */
@file:JvmName("CoroutineUtils2")

package com.dalveren.react_lib.core

import kotlin.Result

val suspendMarker: Result<Any> = Result.success(CoroutineIntrinsics.getCoroutineSuspended())

internal fun doNothing() { return }

fun <T, R> SuspendBlock<T, R>.invokeWith(value: T): R = SuspendedCall(getBlock(), value).run()
