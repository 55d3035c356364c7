package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

/**
 * LiveData holding one non-null value that never changes.
 */
public class ConstantLiveData<T> extends LiveConsumable<T> implements ThrowingSupplier<T> {
    @NonNull
    public final T value;

    /**
     * Creates a new {@link ConstantLiveData} instance with the specified {@code value}.
     *
     * @param value The value of the {@code LiveData}
     */
    public ConstantLiveData(@NonNull final T value) {
        this.value = value;
    }

    /**
     * Delivers the constant value to {@code observer} and completes it right away.
     *
     * @param lifecycleOwner The {@code LifecycleOwner} which controls the observer
     * @param observer       The {@code Observer2} that will receive the events
     */
    @Override
    public void observeInternal(@NonNull final LifecycleOwner lifecycleOwner,
                                   @NonNull final Observer2<? super T> observer) {
        // Each observer gets the value and then completion at once, regardless of the lifecycle
        // owner's state.
        observer.onChanged(this.value);
        observer.onComplete();
    }

    @NonNull
    @Override
    public T call() {
        // Always returns the same instance and never throws.
        return value;
    }
}
