/*
 * A LiveData-style observation contract whose methods must all run on the main thread.
 * Lifecycle-bound registration and single removal take an Observer2, while observeForever takes a
 * plain androidx Observer.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

public interface ObservableLiveData<T> {
    @MainThread
    void observe(@NonNull LifecycleOwner owner, @NonNull Observer2<? super T> observer);

    @MainThread
    void observeForever(@NonNull Observer<? super T> observer);

    @MainThread
    void removeObserver(@NonNull Observer2<? super T> observer);

    @MainThread
    void removeObservers(@NonNull LifecycleOwner owner);

    @MainThread
    void removeAllObservers();
}
