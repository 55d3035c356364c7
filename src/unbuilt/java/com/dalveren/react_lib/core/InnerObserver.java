/*
 * Subscribed to the mapped data by SwitchObserver; on each change it delivers the outer's recorded
 * last source value downstream, forwards completion, and sends errors to ErrorReporter2.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

public class InnerObserver implements Observer2 {
    public final SwitchObserver outer;

    public InnerObserver(SwitchObserver outer) {
        this.outer = outer;
    }

    @Override
    public void onChanged(@Nullable Object t) {
        outer.observer.onChanged(SwitchObserver.getLastValue(outer));
    }

    @Override
    public void onComplete() {
        outer.observer.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        ErrorReporter2.reportError(this, e);
    }
}
