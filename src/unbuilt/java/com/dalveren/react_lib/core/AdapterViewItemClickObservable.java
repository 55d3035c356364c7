/*
 * Turns item clicks on one AdapterView into an RxJava stream of AdapterViewItemClickEvent values.
 * Each subscription creates an ItemClickDisposable that is both the click listener and the
 * observer's disposable, so disposing it removes the listener. The view holds one listener, so a
 * later subscription replaces the listener of an earlier one.
 */
package com.dalveren.react_lib.core;

import android.view.View;
import android.widget.AdapterView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class AdapterViewItemClickObservable extends Observable<AdapterViewItemClickEvent> {
    public final AdapterView<?> adapterView;

    public AdapterViewItemClickObservable(AdapterView<?> adapterView) {
        this.adapterView = adapterView;
    }

    @Override
    public void subscribeActual(Observer<? super AdapterViewItemClickEvent> observer) {
        // Returns early when ObservableGuard.canSubscribe rejects the observer, leaving the view's
        // listener untouched.
        if (!ObservableGuard.canSubscribe(observer)) {
            return;
        }

        ItemClickDisposable listener = new ItemClickDisposable(adapterView, observer);
        // onSubscribe runs before the listener is installed, so the observer holds its disposable
        // before any click arrives.
        observer.onSubscribe(listener);
        adapterView.setOnItemClickListener(listener);
    }

    public static final class ItemClickDisposable extends MainThreadDisposable implements AdapterView.OnItemClickListener {
        public final AdapterView<?> adapterView;
        public final Observer<? super AdapterViewItemClickEvent> observer;

        public ItemClickDisposable(AdapterView<?> adapterView, Observer<? super AdapterViewItemClickEvent> observer) {
            this.adapterView = adapterView;
            this.observer = observer;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Clicks that arrive after disposal are dropped.
            if (!isDisposed()) {
                observer.onNext(AdapterViewItemClickEvent.create(parent, view, position, id));
            }
        }

        @Override public void onDispose() {
            // MainThreadDisposable runs onDispose on the main thread, where clearing the view's
            // listener is done.
            adapterView.setOnItemClickListener(null);
        }
    }
}
