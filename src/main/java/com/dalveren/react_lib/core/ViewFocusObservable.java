/*
 * Turns the focus state of one View into an RxJava stream of Boolean values: produceValue reads
 * the current hasFocus result, and attachObserver installs a focus listener that forwards each
 * later change. The listener is also the observer's Disposable, so disposing the subscription
 * removes the listener from the view.
 */
package com.dalveren.react_lib.core;

import android.view.View;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/**
 * Observable implementation of {@link View#hasFocus()} property changes on a {@link View}.
 *
 */
public final class ViewFocusObservable extends LazyObservable<Boolean> {

    public final View view;

    public ViewFocusObservable(View view) {
        this.view = view;
    }

    @Override
    public Boolean produceValue() {
        return view.hasFocus();
    }

    @Override
    public void attachObserver(Observer<? super Boolean> observer) {
        FocusChangeDisposable listener = new FocusChangeDisposable(view, observer);
        // onSubscribe runs before the listener is installed, so the observer already holds its
        // Disposable when the first onNext can arrive.
        observer.onSubscribe(listener);
        view.setOnFocusChangeListener(listener);
    }

    public static final class FocusChangeDisposable
            extends MainThreadDisposable
            implements View.OnFocusChangeListener {

        public final View view;
        public final Observer<? super Boolean> observer;

        public FocusChangeDisposable(View view, Observer<? super Boolean> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (!isDisposed()) {
                observer.onNext(hasFocus);
            }
        }

        @Override
        public void onDispose() {
            view.setOnFocusChangeListener(null);
        }
    }
}
