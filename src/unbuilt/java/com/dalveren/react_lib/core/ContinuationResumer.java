/*
 * Adapts a (value, error) completion callback to a Continuation3. apply passes both arguments to
 * complete, which resumes the held continuation with a success carrying the value when error is
 * null, and otherwise with a failure built from the error, unwrapping a CompletionException to its
 * cause.
 */
package com.dalveren.react_lib.core;

import java.util.concurrent.CompletionException;
import java.util.function.BiFunction;

import kotlin.Result;
import kotlin.Unit;

public final class ContinuationResumer<T> implements BiFunction {
    
    @Nullable2
    @FieldMarker4
    public volatile Continuation3<? super T> cont;
    
    public ContinuationResumer(@Nullable2 final Continuation3<? super T> cont) {
        super();
        this.cont = cont;
    }
    
    public void complete(@Nullable2 final T value, @Nullable2 final Throwable error) {
        // Reads the volatile field once, so the null check and the resume use the same
        // continuation; null means nothing is resumed.
        final Continuation3<? super T> continuation = this.cont;
        if (continuation == null) {
            return;
        }
        if (error == null) {
            Result.Companion companion = Result.Companion;
            continuation.resumeWith(Result.constructor_impl((Object) value));
        }
        else {
            Throwable cause = null;
            // E.g. a CompletionException wrapping an IOException resumes with the IOException; one
            // with no cause, or any other Throwable, is passed as is.
            final CompletionException ce = (CompletionException)((error instanceof CompletionException) ? error : null);
            if (ce != null) {
                final Throwable completionCause = ce.getCause();
                if (completionCause != null) {
                    cause = completionCause;
                }
            }
            Throwable exc = cause;
            if (cause == null) {
                exc = error;
            }
            Result.Companion companion2 = Result.Companion;
            continuation.resumeWith(Result.constructor_impl((Object) ExceptionHelper.createFailure(exc)));
        }
    }
    
    @Override
    public Object apply(final Object p1, final Object p2) {
        // Unchecked casts: a second argument that is not a Throwable throws ClassCastException.
        this.complete((T)p1, (Throwable)p2);
        return Unit.INSTANCE;
    }
}
