/*
 * Interrupts the thread that built the handler when a kotlinx Job is cancelled, and lets that
 * thread detach later without a stray interrupt. The owner builds it, calls attachHandle to
 * register it as a cancelling completion handler, runs its blocking work, then calls
 * disposeHandle. Every state change goes through compare-and-set on _state, so only one of
 * cancellation or disposal moves the state away from 0.
 */
package com.dalveren.react_lib.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * 任务取消时中断创建此对象的线程。
 */
public final class InterruptOnCancelHandler implements Function1 {

    @NotNull
    public final kotlinx.coroutines.Job job;
    /**
     * Captured at construction, so the object must be built on the thread that should be
     * interrupted.
     */
    public final Thread ownerThread = Thread.currentThread();

    public InterruptOnCancelHandler(@NotNull kotlinx.coroutines.Job job) {
        this.job = job;
    }

    @NotNull
    public final static AtomicIntegerFieldUpdater STATE_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(InterruptOnCancelHandler.class, "_state");

    @FieldTag
    private volatile int _state = 0; // Atomic Int: 0 - initialized, 1 -- disposed, 2 - interrupt, 3-interrupted

    @Nullable2
    public kotlinx.coroutines.DisposableHandle handle;

    public void onCancel(@Nullable2 Throwable e) {
        while (true) {
            final int s = STATE_UPDATER.get(this);
            switch (s) {
                case 0:
                    // Moving to 2 before interrupting lets disposeHandle see that an interrupt is
                    // in progress. If disposal changed the state first, the CAS fails and the loop
                    // reads the new state.
                    if (STATE_UPDATER.compareAndSet(this, 0, 2)) {
                        ownerThread.interrupt();
                        STATE_UPDATER.set(this, 3); // interrupted
                        return;
                    }
                    break;
                case 1:
                case 2:
                case 3:
                    return;
                default:
                    illegalState(s);
            }
        }
    }

    public void attachHandle() {
        // With invokeImmediately true, a job that is already cancelling runs onCancel right here,
        // so the state may already be 2 or 3 when the loop below reads it.
        handle = job.invokeOnCompletion(true, true, this);
        while (true) {
            final int s = STATE_UPDATER.get(this);
            switch (s) {
                case 0:
                    if (STATE_UPDATER.compareAndSet(this, 0, 0)) {
                        return;
                    }
                    break;
                case 2:
                case 3:
                    return;
                default:
                    illegalState(s);
            }
        }
    }

    public void disposeHandle() {
        while (true) {
            final int s = STATE_UPDATER.get(this);
            switch (s) {
                case 0:
                    if (STATE_UPDATER.compareAndSet(this, 0, 1)) {
                        if (handle != null) {
                            handle.dispose();
                        }
                        return;
                    }
                    break;
                case 2:
                    // State 2 means onCancel is between interrupting and marking 3, so this spins
                    // until the interrupt has been delivered.
                    break;
                case 3:
                    // Clears the interrupt flag of the calling thread, so disposeHandle must run
                    // on the owner thread for the reset to take effect there.
                    Thread.interrupted(); // reset interrupt
                    return;
                default:
                    illegalState(s);
            }
        }
    }

    @Override
    public Object invoke(Object o) {
        // The Job passes the cancellation cause, or null, to this callback.
        onCancel((Throwable) o);
        return Unit.INSTANCE;
    }

    /**
     * Declared to return Void so it can stand where a value is expected, but it always throws.
     */
    public final Void illegalState(int state) {
        throw new IllegalStateException("Illegal state " + state);
    }

}
