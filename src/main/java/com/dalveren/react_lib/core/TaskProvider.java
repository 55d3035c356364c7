/*
 * Abstract provider that decides whether a target applies and creates an array of Unit
 * continuations for it.
 */
package com.dalveren.react_lib.core;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public abstract class TaskProvider<F> {
    @NotNull
    public abstract kotlin.coroutines.Continuation<Unit>[] createActions(F target);

    public abstract boolean isApplicable(F target);
}
