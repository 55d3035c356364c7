/*
 * Wraps an ObservableLiveData so each observer gets only the value after the first skipCount
 * emissions, then detaches from the source. Every observe call registers its own delegate with a
 * fresh counter. Errors reach the observer when passErrors is true, otherwise the delegate's
 * default handling.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class SkipCountLiveData<T> extends LiveConsumable<T> {

    @NonNull
    public final ObservableLiveData<T> source;
    public final boolean passErrors;
    public final int skipCount;

    public SkipCountLiveData(@NonNull ObservableLiveData<T> source, int skipCount, boolean passErrors) {
        this.source = source;
        // Negative counts clamp to 0, which forwards the very first value.
        this.skipCount = Math.max(skipCount, 0);
        this.passErrors = passErrors;
    }

    @Override
    public void observeInternal(@NonNull LifecycleOwner lifecycleOwner, @NonNull Observer2<? super T> observer) {
        source.observe(lifecycleOwner, new ObserverDelegate<T>(observer) {
            public int count = 0;

            @Override
            public void onChanged(@Nullable T result) {
                if (isDone()) return;
                // Ignores the first skipCount values, then forwards the next one once.
                if (count == skipCount) {
                    // With skipCount 2 and values A, B, C, A and B raise count to 2 and C is
                    // forwarded; marking done first keeps any later call out.
                    markDone();
                    source.removeObserver(this);
                    observer.onChanged(result);
                } else count++;
            }

            @Override
            public void onError(Throwable error) {
                if (passErrors) observer.onError(error);
                else super.onError(error);
            }
        });
    }

}
