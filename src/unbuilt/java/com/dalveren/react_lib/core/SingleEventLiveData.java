/*
 * Wraps a source and observes it through a delegate that detaches itself when onComplete arrives.
 * Each observer therefore gets the source's completion once and receives nothing after it.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

public class SingleEventLiveData<T> extends LiveDataWrapper<T> {
    public SingleEventLiveData(@NonNull AsyncLiveData<? extends T> source) {
        super(source);
    }

    @Override
    public void observeInternal(@NonNull LifecycleOwner owner, @NonNull Observer2<? super T> observer) {
        source.observeWith(owner, new ObserverDelegate<T>(observer) {
            @Override
            public void onComplete() {
                // The delegate is removed before onComplete is forwarded, so the observer is
                // already detached when its own handler runs.
                SingleEventLiveData.this.source.removeObserver(this);
                super.onComplete();
            }
        });
    }
}
