/*
 * Flat-maps a source live value into inner observables. Each non-null source value is passed to
 * mapper, and the downstream observer is attached to the resulting inner ObservableLiveData. Null
 * values are forwarded as null, and errors from the mapper go to onError. When the inner result is
 * a ThrowingSupplier, its value is pulled synchronously and delivered, and completed is set.
 * Source completion is forwarded only after that, and values that arrive once isCompleted()
 * reports true are dropped.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicBoolean;

public class FlatMapLiveData<T, U> extends LiveConsumable<U> {

    public final ObservableLiveData<T> source;
    public final ThrowingFunction2<? super T, ? extends ObservableLiveData<? extends U>> mapper;
    /**
     * Set only after a supplier's value has been delivered; it gates the forwarding of onComplete.
     */
    public AtomicBoolean completed = new AtomicBoolean(false);

    public FlatMapLiveData(@NonNull ObservableLiveData<T> source,
                           @NonNull ThrowingFunction2<? super T, ? extends ObservableLiveData<? extends U>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void observeInternal(@NonNull LifecycleOwner owner, @NonNull Observer2<? super U> observer) {
        source.observe(owner, new DelegatingObserver<T, U>(observer) {
            @Override
            public void onChanged(@Nullable T value) {
                if (isCompleted()) {
                    return;
                }

                final ObservableLiveData<? extends U> vc;
                // Null bypasses the mapper and goes straight to the downstream observer.
                if (value == null) {
                    observer.onChanged(null);
                    return;
                }

                try {
                    final ObservableLiveData<? extends U> result = mapper.apply(value);
                    // An exception from the mapper or from this check is sent to onError, and the
                    // value is dropped.
                    vc = MainThreadUtils.checkNotNull(result);
                } catch (Exception e) {
                    onError(e);
                    return;
                }

                observeResult(vc, owner, observer);
            }

            @Override
            public void onComplete() {
                // Without a delivered supplier result, source completion is swallowed here.
                if (completed.get()) {
                    super.onComplete();
                }
            }

            public final void observeResult(@NonNull ObservableLiveData<? extends U> vc,
                                            @NonNull LifecycleOwner owner,
                                            @NonNull Observer2<? super U> observer) {
                if (vc instanceof ThrowingSupplier) {
                    final U result;
                    try {
                        final Object call = ((ThrowingSupplier) vc).call();
                        // Any Throwable from call() or from the null check goes to onError before
                        // anything is delivered.
                        result = (U) MainThreadUtils.checkNotNullWithMessage(call, "call return null.");
                    } catch (Throwable e) {
                        onError(e);
                        return;
                    }

                    observer.onChanged(result);
                    // Set after delivery, so the next onComplete from the source is passed on.
                    completed.set(true);
                } else {
                    vc.observe(owner, observer);
                }
            }
        });
    }
}
