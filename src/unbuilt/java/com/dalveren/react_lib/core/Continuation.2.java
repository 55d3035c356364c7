/*
 * A coroutine-style continuation: resumeWith delivers a result object, and getContext supplies its
 * coroutine context.
 */
package com.dalveren.react_lib.core;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

@la9(version = "1.3")
public abstract interface Continuation<T> {
	public abstract void resumeWith(@NotNull Object obj);

	@NotNull
	public abstract CoroutineContext getContext();
}
