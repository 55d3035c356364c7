/*
 * Declares the operations of a continuation that can be cancelled and resumed, extending
 * Continuation. DefaultImpls supplies static helpers that fill in omitted arguments of cancel and
 * tryResume from a bitmask and reject a non-null handler.
 */
package com.dalveren.react_lib.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineDispatcher;

import org.jetbrains.annotations.NotNull;

/**
 * The methods marked InternalApi or ExperimentalApi carry those annotations on their declarations;
 * any rules for their use are set by those annotations.
 */
public interface CancellableContinuation<T> extends Continuation<T> {

    boolean isCancelled();

    boolean isCompleted();

    void invokeOnCancellation(@NotNull Function1<? super Throwable, Unit> handler);

    @InternalApi
    @MaybeNull
    Object tryResumeWithException(@NotNull Throwable exception);

    boolean isActive();

    boolean cancel(@MaybeNull Throwable cause);

    @ExperimentalApi
    void resumeUndispatchedWithException(@NotNull CoroutineDispatcher dispatcher, @NotNull Throwable exception);

    @ExperimentalApi
    void resume(T value, @MaybeNull Function1<? super Throwable, Unit> onCancellation);

    @InternalApi
    @MaybeNull
    Object tryResumeWithOnCancellation(T value, @MaybeNull Object token, @MaybeNull Function1<? super Throwable, Unit> onCancellation);

    @ExperimentalApi
    void resumeUndispatched(@NotNull CoroutineDispatcher dispatcher, T value);

    @InternalApi
    void initCancellability();

    @InternalApi
    void completeResume(@NotNull Object token);

    @InternalApi
    @MaybeNull
    Object tryResume(T value, @MaybeNull Object token);

    final class DefaultImpls {

        /**
         * Bit 1 of mask means cause was omitted; for example, mask 1 calls cancel(null), and mask
         * 0 passes cause through. A non-null handler throws UnsupportedOperationException.
         */
        public static boolean cancel$default(CancellableContinuation continuation, Throwable cause, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cancel");
            }
            return continuation.cancel((mask & 1) != 0 ? null : cause);
        }

        /**
         * Only bit 2 is checked, so value is always passed through; for example, mask 2 calls
         * tryResume(value, null), and mask 0 keeps token.
         */
        public static Object tryResume$default(CancellableContinuation continuation, Object value, Object token, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tryResume");
            }
            return continuation.tryResume(value, (mask & 2) != 0 ? null : token);
        }
    }
}
