/*
 * LiveData that maps source values to other observable data: each observeInternal call wraps the
 * downstream observer in a new SwitchObserver, which later applies mapper and subscribes to the
 * result.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

public class SwitchMapLiveData<T, U> extends LiveConsumable<T> {
    public final ThrowingFunction2<? super T, ? extends ObservableLiveData<? extends U>> mapper;
    public final ObservableLiveData<T> source;

    public SwitchMapLiveData(@NonNull ObservableLiveData<T> source, @NonNull ThrowingFunction2<? super T, ? extends ObservableLiveData<? extends U>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    /**
     * Static accessor that SwitchObserver.onComplete uses to reach the mapper.
     */
    public static ThrowingFunction2 getMapper(SwitchMapLiveData liveData) {
        return liveData.mapper;
    }

    @Override
    public void observeInternal(@NonNull final LifecycleOwner owner, @NonNull Observer2<? super T> observer) {
        source.observe(owner, new SwitchObserver(this, observer, owner, observer));
    }
}
