/*
 * Lets a coroutine give up its thread. It re-dispatches the continuation through its dispatcher
 * and returns the suspended marker, or returns Unit when no yield happens.
 */
package com.dalveren.react_lib.core;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;

import kotlinx.coroutines.x;

import org.jetbrains.annotations.NotNull;

public final class CoroutineYield {

    @Nullable2
    public static final Object yieldIfNeeded(@NotNull Continuation3<? super Unit> continuation) {
        Object result;
        CoroutineContext context = continuation.getContext();
        ContextJobs.ensureActive(context);
        Continuation3 intercepted = IntrinsicsKt__IntrinsicsJvmKt.ˏ(continuation);
        DispatchingContinuation dispatched = intercepted instanceof DispatchingContinuation ? (DispatchingContinuation)intercepted : null;
        // A continuation without a dispatching wrapper cannot be re-dispatched, so the call
        // returns Unit at once.
        if (dispatched == null) {
            result = Unit.INSTANCE;
        } else if (dispatched.dispatcher.isDispatchNeeded(context)) {
            dispatched.dispatchYield(context, Unit.INSTANCE);
            result = CoroutineIntrinsics.getCoroutineSuspended();
        } else {
            // Otherwise a fresh x is added to the context for this dispatch, and its о field then
            // decides the result together with yieldUndispatched.
            x yieldContext = new x();
            context = context.plus(yieldContext);
            dispatched.dispatchYield(context, Unit.INSTANCE);
            if (yieldContext.о) {
                result = DispatchingContinuations.yieldUndispatched(dispatched) ? CoroutineIntrinsics.getCoroutineSuspended() : Unit.INSTANCE;
            } else {
                result = CoroutineIntrinsics.getCoroutineSuspended();
            }
        }

        // The suspension is reported to CoroutineProbes only when the call really suspends.
        if (result == CoroutineIntrinsics.getCoroutineSuspended()) {
            CoroutineProbes.probeCoroutineSuspended(continuation);
        }

        return result == CoroutineIntrinsics.getCoroutineSuspended() ? result : Unit.INSTANCE;
    }
}
