package com.dalveren.react_lib.core;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 * <p>
 *     This LiveData only calls the observable if there's an
 *     explicit call to setValue() or clear().
 * <p>
 *     Note that only one observer is going to be notified of changes.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    public static final String TAG = StringDecoder.applyKey("251E1B111B123A1F03133203131903", "vwuvwwvvu");
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    @MainThread
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {

        // Only a warning; the extra observer is still registered.
        if (this.hasActiveObservers()) {
            AdapterCore.getLogHandler().w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }

        // Observe the internal MutableLiveData
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                // The first wrapper to see the flag forwards the value and clears it, so other
                // observers, or a re-delivery when the owner restarts, get nothing.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    @MainThread
    public void setValue(@Nullable T t) {
        // Must come before super.setValue, which notifies active observers at once. Set later,
        // they would skip this value.
        pending.set(true);
        super.setValue(t);
    }

    /**
     * Emits a null value.
     */
    @MainThread
    public void clear() {
        setValue(null);
    }
}
