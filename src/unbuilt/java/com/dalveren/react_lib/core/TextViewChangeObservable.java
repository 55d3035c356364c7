/*
 * Observes a TextView's text changes. Each subscriber gets its own TextWatcher, which sends a
 * TextChangeEvent for every onTextChanged call. produceValue gives an event for the current text
 * with zero start and counts.
 */
package com.dalveren.react_lib.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class TextViewChangeObservable extends LazyObservable<TextChangeEvent> {
    public final TextView view;

    public TextViewChangeObservable(TextView view) {
        this.view = view;
    }

    @Override
    public void attachObserver(Observer<? super TextChangeEvent> observer) {
        TextChangeListener listener = new TextChangeListener(view, observer);
        // The subscriber gets the disposable before the watcher is attached, so it can dispose
        // before any event arrives.
        observer.onSubscribe(listener);
        view.addTextChangedListener(listener);
    }

    @Override
    public TextChangeEvent produceValue() {
        TextView textView = view;

        return TextChangeEvent.create(textView, textView.getText(), 0, 0, 0);
    }

    public static final class TextChangeListener
            extends MainThreadDisposable implements TextWatcher {
        public final TextView view;
        public final Observer<? super TextChangeEvent> observer;

        public TextChangeListener(TextView view, Observer<? super TextChangeEvent> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Events that arrive after disposal are dropped.
            if (!isDisposed()) {
                observer.onNext(TextChangeEvent.create(view, s, start, before, count));
            }
        }

        @Override
        public void onDispose() {
            // MainThreadDisposable runs onDispose on the main thread, where it is safe to detach
            // the watcher from the view.
            view.removeTextChangedListener(this);
        }
    }
}
