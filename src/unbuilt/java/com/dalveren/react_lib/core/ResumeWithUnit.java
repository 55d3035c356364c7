/*
 * Completion handler that, when invoked, resumes the held continuation successfully with Unit,
 * whatever cause it is given.
 */
package com.dalveren.react_lib.core;

import kotlin.Result;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class ResumeWithUnit extends JobBackedCoroutine {
    @NotNull
    public final Continuation3<Unit> continuation;

    public ResumeWithUnit(@NotNull Continuation3<? super Unit> continuation) {
        this.continuation = (Continuation3<Unit>) continuation;
    }

    @Override
    public Object invoke(Object cause) {
        // The argument is cast to Throwable, so a non-null value of another type throws
        // ClassCastException; null passes through.
        this.resumeOnCancel((Throwable) cause);
        return Unit.INSTANCE;
    }

    @Override
    public void resumeOnCancel(@Nullable2 Throwable cause) {
        Continuation3<Unit> continuation = this.continuation;
        Result.Companion companion = Result.Companion;
        // Result.constructor_impl wraps Unit as a success, so the continuation resumes normally
        // even when cause is an exception.
        continuation.resumeWith(Result.constructor_impl(Unit.INSTANCE));
    }
}
