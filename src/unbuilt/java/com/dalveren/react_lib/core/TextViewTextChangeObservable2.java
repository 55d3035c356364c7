/*
 * Turns a TextView's text edits into a stream of TextChangeEvent values. Each subscriber gets its
 * own TextChangeDisposable, which is both the disposable handed to onSubscribe and the TextWatcher
 * registered on the view, so disposing it removes that watcher. produceValue builds an event from
 * the current text with zero offsets.
 */
package com.dalveren.react_lib.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class TextViewTextChangeObservable2 extends LazyObservable<TextChangeEvent> {
    public final TextView textView;

    public TextViewTextChangeObservable2(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void attachObserver(Observer<? super TextChangeEvent> observer) {
        TextChangeDisposable disposable = new TextChangeDisposable(textView, observer);
        // onSubscribe comes before the watcher is registered so the observer holds its disposable
        // before any onNext.
        observer.onSubscribe(disposable);
        textView.addTextChangedListener(disposable);
    }

    @Override
    public TextChangeEvent produceValue() {
        return TextChangeEvent.create(textView, textView.getText(), 0, 0, 0);
    }

    public static final class TextChangeDisposable extends MainThreadDisposable
            implements TextWatcher {
        public final TextView view;
        public final Observer<? super TextChangeEvent> observer;


        public TextChangeDisposable(TextView view,
                Observer<? super TextChangeEvent> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                int count, int after) {
            // Events are sent from beforeTextChanged with its start, count and after values; once
            // disposed, a watcher still attached drops them.
            if (!isDisposed()) {
                observer.onNext(TextChangeEvent.create(view, s, start, count, after));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void onDispose() {
            // MainThreadDisposable runs onDispose on the main thread, where the view's listeners
            // may be changed.
            view.removeTextChangedListener(this);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }
}
