/*
 * Adapts a Kotlin Throwable-to-Unit function into a BaseSafeCallable. invoke casts its argument to
 * Throwable and calls handleError, which passes it on to the handler, and invoke then returns
 * Unit.
 */
package com.dalveren.react_lib.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class CancelHandler extends BaseSafeCallable {

    @NotNull
    public final Function1<Throwable, Unit> handler;

    public CancelHandler(@NotNull Function1<? super Throwable, Unit> handler) {
        this.handler = (Function1<Throwable, Unit>)handler;
    }

    @Override
    public Object invoke(Object e) {
        // A non-Throwable argument fails at this cast with ClassCastException; null reaches the
        // handler unchanged.
        this.handleError((Throwable)e);
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public String toString() {
        return "InvokeOnCancel[" + ObjectUtils3.className((Object)this.handler) + '@' + ObjectUtils3.identityHex((Object)this) + ']';
    }

    @Override
    public void handleError(@Nullable2 Throwable e) {
        this.handler.invoke(e);
    }
}
