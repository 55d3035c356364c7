/*
 * Runs its cancellation callback at most once: each call to invoke or onCancellation tries to
 * switch the volatile _invoked field from 0 to 1 through a static AtomicIntegerFieldUpdater, and
 * only the call that wins passes the cause to onCancel, even when several threads cancel at the
 * same time.
 */
package com.dalveren.react_lib.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class OnceCancelHandler extends CancellingNode {

    @NotNull
    public static final AtomicIntegerFieldUpdater INVOKED_UPDATER;

    @NotNull
    public final Function1<Throwable, Unit> onCancel;

    @FieldTag
    private volatile int _invoked;

    public OnceCancelHandler(@NotNull Function1<? super Throwable, Unit> onCancel) {
        this.onCancel = (Function1<Throwable, Unit>) onCancel;
    }

    @Override
    public Object invoke(Object o) {
        this.onCancellation((Throwable) o);
        return Unit.INSTANCE;
    }

    @Override
    public void onCancellation(@Nullable2 Throwable cause) {
        if (INVOKED_UPDATER.compareAndSet(this, 0, 1)) {
            this.onCancel.invoke(cause);
        }
    }

    static {
        // newUpdater needs the exact field name and a volatile int field, or it throws when the
        // class initializes.
        INVOKED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(OnceCancelHandler.class, "_invoked");
    }
}
