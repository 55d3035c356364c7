/*
 * Extension helpers that turn a thread's current stack, or a throwable, into text through
 * StackTrace.getStack.
 */
package com.dalveren.react_lib.core

import com.dalveren.apm.base.utils.StackTrace

public fun Thread.threadStackText(): String = StackTrace.getStack(this.stackTrace)

public fun Throwable.throwableStackText(): String = StackTrace.getStack(this)
