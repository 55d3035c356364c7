/*
 * Abstract LiveConsumable around an AsyncLiveData source, holding at most one Observer2 that can
 * be detached from that source.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

public abstract class LiveDataWrapper<T> extends LiveConsumable<T> {
    public final AsyncLiveData<? extends T> source;
    public Observer2<T> observer;

    public LiveDataWrapper(@NonNull AsyncLiveData<? extends T> source) {
        this.source = MainThreadUtils.checkNotNull(source);
    }

    // Detaches the current observer from the source, if any
    @Override
    public void observeForever(@NonNull Observer<? super T> inobserver) {
        Observer2<T> outObserver = observer;
        if (outObserver != null) {
            source.removeObserver(outObserver);
            // Clearing the field after removal makes a repeat call find null and skip
            // removeObserver.
            observer = null;
        }
    }
}
