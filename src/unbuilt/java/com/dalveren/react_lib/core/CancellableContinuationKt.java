package com.dalveren.react_lib.core;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class CancellableContinuationKt {
    /**
     * Runs the block against a reused or new continuation and returns its result, which may be the
     * suspended marker.
     */
    public static final <T> Object suspendCancellableCoroutine(Function1<? super kotlinx.coroutines.c<? super T>, Unit> function1, Continuation<? super T> continuation) {
        CoroutineSupport.markPhase(0);
        kotlinx.coroutines.c orCreateCancellableContinuation = getOrCreateCancellableContinuation(IntrinsicsKt__IntrinsicsJvmKt.intercepted(continuation));
        try {
            ((Function1) function1).invoke(orCreateCancellableContinuation);
        } catch (Throwable th) {
            // When the block throws, ۥ is called on the continuation first, then the same
            // throwable is rethrown.
            orCreateCancellableContinuation.ۥ();
            throw th;
        }
        Object result = orCreateCancellableContinuation.י();
        // The probe fires only for a suspended result. An immediate value is returned without it.
        if (result == CoroutineIntrinsics.getCOROUTINE_SUSPENDED()) {
            CoroutineProbe.probeSuspended(continuation);
        }
        // This is reached only on normal completion, so a throwing block gets markPhase(0) but
        // never markPhase(1).
        CoroutineSupport.markPhase(1);
        return result;
    }

    @NotNull
    public static final <T> kotlinx.coroutines.c<T> getOrCreateCancellableContinuation(@NotNull Continuation<? super T> delegate) {
        // A delegate that is not a ReusableContinuation always gets a fresh instance built with 1.
        if (!(delegate instanceof ReusableContinuation)) {
            return new kotlinx.coroutines.c<>(delegate, 1);
        }
        kotlinx.coroutines.c<T> reusableCancellable = ((ReusableContinuation) delegate).getReusableCancellable();
        if (reusableCancellable != null) {
            // A cached instance is returned only when it is non-null and ᐠ() is true. Otherwise a
            // fresh one is built with 2.
            if (!reusableCancellable.ᐠ()) {
                reusableCancellable = null;
            }
            if (reusableCancellable != null) {
                return reusableCancellable;
            }
        }
        return new kotlinx.coroutines.c<>(delegate, 2);
    }

    @Nullable2
    public static final <T> Object suspendCancellableCoroutineInitialized(@NotNull Function1<? super CancellableContinuation<? super T>, Unit> block, @NotNull Continuation<? super T> cont) {
        kotlinx.coroutines.c cVar = new kotlinx.coroutines.c(IntrinsicsKt__IntrinsicsJvmKt.intercepted(cont), 1);
        // ᕀ is called before the block runs. A throw from the block propagates without the ۥ call
        // made in the other variants.
        cVar.ᕀ();
        ((Function1) block).invoke(cVar);
        Object result = cVar.י();
        if (result == CoroutineIntrinsics.getCOROUTINE_SUSPENDED()) {
            CoroutineProbe.probeSuspended(cont);
        }
        return result;
    }

    /**
     * Same flow as suspendCancellableCoroutineInitialized, bracketed by markPhase(0) and
     * markPhase(1).
     */
    public static final <T> Object suspendCancellableCoroutineTraced(Function1<? super CancellableContinuation<? super T>, Unit> function1, Continuation<? super T> continuation) {
        CoroutineSupport.markPhase(0);
        kotlinx.coroutines.c cVar = new kotlinx.coroutines.c(IntrinsicsKt__IntrinsicsJvmKt.intercepted(continuation), 1);
        cVar.ᕀ();
        ((Function1) function1).invoke(cVar);
        Object result = cVar.י();
        if (result == CoroutineIntrinsics.getCOROUTINE_SUSPENDED()) {
            CoroutineProbe.probeSuspended(continuation);
        }
        CoroutineSupport.markPhase(1);
        return result;
    }

    @Nullable2
    public static final <T> Object suspendCancellableCoroutineReusable(@NotNull Function1<? super kotlinx.coroutines.c<? super T>, Unit> block, @NotNull Continuation<? super T> cont) {
        kotlinx.coroutines.c orCreateCancellableContinuation = getOrCreateCancellableContinuation(IntrinsicsKt__IntrinsicsJvmKt.intercepted(cont));
        try {
            ((Function1) block).invoke(orCreateCancellableContinuation);
        } catch (Throwable th) {
            orCreateCancellableContinuation.ۥ();
            throw th;
        }
        Object result = orCreateCancellableContinuation.י();
        if (result == CoroutineIntrinsics.getCOROUTINE_SUSPENDED()) {
            CoroutineProbe.probeSuspended(cont);
        }
        return result;
    }

    @InternalApi
    public static final void installCallback(@NotNull CancellableContinuation<?> cancellableContinuation, @NotNull Disposable2 disposable2) {
        cancellableContinuation.invokeOnCancellation(new DisposeHandler(disposable2));
    }
}
