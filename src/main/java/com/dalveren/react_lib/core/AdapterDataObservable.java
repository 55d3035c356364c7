/*
 * Turns an Android Adapter's data-set change callbacks into an RxJava stream that emits the
 * adapter itself. Subscribing wraps a DataSetObserver in a main-thread disposable and registers it
 * on the adapter. Each onChanged call pushes the adapter to the subscriber, and disposing
 * unregisters the observer.
 */
package com.dalveren.react_lib.core;

import android.database.DataSetObserver;
import android.widget.Adapter;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class AdapterDataObservable<T extends Adapter> extends LazyObservable<T> {

    public final T adapter;

    public AdapterDataObservable(T adapter) {
        this.adapter = adapter;
    }

    @Override public void attachObserver(Observer<? super T> observer) {
        // When the main-thread check returns false, nothing is registered and onSubscribe is not
        // called.
        if (!ObserverChecks.checkMainThread(observer)) return;
        AdapterDataDisposable<T> disposable = new AdapterDataDisposable<>(adapter, observer);
        adapter.registerDataSetObserver(disposable.dataSetObserver);
        observer.onSubscribe(disposable);
    }

    @Override public T produceValue() {
        return adapter;
    }

    public static final class AdapterDataDisposable<T extends Adapter>
            extends MainThreadDisposable {

        public final T adapter;
        public final DataSetObserver dataSetObserver;

        public AdapterDataDisposable(final T adapter, final Observer<? super T> observer) {
            this.adapter = adapter;
            dataSetObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    // Skips the emission once disposed, so a change callback that arrives late
                    // does not reach the subscriber.
                    if (!isDisposed())
                        observer.onNext(adapter);
                }
            };
        }

        @Override
        public void onDispose() {
            // Detaches the observer from the adapter, so later data changes no longer reach this
            // subscription.
            adapter.unregisterDataSetObserver(dataSetObserver);
        }
    }
}
