/*
 * Forwards values, errors and completion to an optional Observer2, dropping them according to
 * state inherited from ActiveGuard; with a null delegate every call does nothing.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

public class ObserverDelegate<T> extends ActiveGuard implements Observer2<T> {
    @Nullable
    public final Observer2<? super T> delegate;
    
    public ObserverDelegate(@Nullable final Observer2<? super T> delegate) {
        super();
        this.delegate = delegate;
    }
    
    @Override
    public void onChanged(@Nullable final T value) {
        // Values are gated by isDisposed, while onError and onComplete check isStopped, so a
        // wrapper that is stopped but not disposed still forwards values.
        if (this.isDisposed()) {
            return;
        }
        final Observer2<? super T> observer = this.delegate;
        if (observer != null) {
            observer.onChanged(value);
        }
    }
    
    @Override
    public void onError(final Throwable error) {
        if (this.isStopped()) {
            return;
        }
        final Observer2<? super T> observer = this.delegate;
        if (observer != null) {
            observer.onError(error);
        }
    }
    
    @Override
    public void onComplete() {
        if (this.isStopped()) {
            return;
        }
        final Observer2<? super T> observer = this.delegate;
        if (observer != null) {
            observer.onComplete();
        }
    }
}
