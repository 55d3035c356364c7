/*
 * Holds one shared zero-length array of coroutine continuations, exposed to Kotlin as a plain
 * static field.
 */
package com.dalveren.react_lib.core;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class EmptyCallbacks {

    @kotlin.jvm.JvmField
    @NotNull
    public static final kotlin.coroutines.Continuation<Unit>[] EMPTY_CALLBACKS = new kotlin.coroutines.Continuation[]{};

}
