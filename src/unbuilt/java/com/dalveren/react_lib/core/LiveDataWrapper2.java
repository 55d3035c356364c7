/*
 * Overrides observeInternal16 to wrap the given observer in an ObserverDelegate. The delegate's
 * onComplete only calls the inherited one. The delegate is saved in the inherited observerDelegate
 * field and then subscribed to source under the owner's lifecycle.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

public class LiveDataWrapper2<T> extends LiveDataWrapper<T> {

    @Override
    public void observeInternal16(
      @NonNull LifecycleOwner owner, @NonNull Observer2<? super T> innerObserver) {

        ObserverDelegate<T> observer = new ObserverDelegate<T>(innerObserver) {

            @Override
            public void onComplete() {
                super.onComplete();
            }
        };
        // The field is assigned before observeWith, so it already holds the delegate when the
        // subscription starts.
        observerDelegate = observer;
        source.observeWith(owner, observer);
    }

    public LiveDataWrapper2(@NonNull AsyncLiveData<? extends T> source) {
        super(source);
    }


}
