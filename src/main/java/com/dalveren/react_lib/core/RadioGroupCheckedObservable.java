/*
 * Turns a RadioGroup's checked button id into an RxJava stream. produceValue gives the current id.
 * attachObserver first passes a main-thread check, then installs a listener that forwards each
 * change until it is disposed. Disposing clears the group's listener.
 */
package com.dalveren.react_lib.core;

import android.widget.RadioGroup;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class RadioGroupCheckedObservable extends LazyObservable<Integer> {

    public final RadioGroup radioGroup;

    public RadioGroupCheckedObservable(RadioGroup radioGroup) {
        this.radioGroup = radioGroup;
    }

    @Override
    public void attachObserver(Observer<? super Integer> observer) {
        if (!ObserverChecks.checkMainThread(observer)) {
            return;
        }
        CheckedChangeDisposable listener = new CheckedChangeDisposable(radioGroup, observer);
        // Replaces any listener already set on the group, so only the latest subscriber receives
        // changes.
        radioGroup.setOnCheckedChangeListener(listener);
        observer.onSubscribe(listener);
    }

    @Override
    public Integer produceValue() {
        return radioGroup.getCheckedRadioButtonId();
    }

    public static final class CheckedChangeDisposable extends MainThreadDisposable
            implements RadioGroup.OnCheckedChangeListener {

        public final RadioGroup radioGroup;
        public final Observer<? super Integer> observer;
        /**
         * Last id forwarded, starting at -1. Repeats are dropped, so clearing the group to -1 is
         * not forwarded if nothing was emitted before.
         */
        public int checkedId = -1;

        public CheckedChangeDisposable(RadioGroup radioGroup, Observer<? super Integer> observer) {
            this.radioGroup = radioGroup;
            this.observer = observer;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (!isDisposed() && checkedId != this.checkedId) {
                this.checkedId = checkedId;
                observer.onNext(checkedId);
            }
        }

        @Override
        public void onDispose() {
            radioGroup.setOnCheckedChangeListener(null);
        }
    }

}
