/*
 * Exposes a RatingBar's rating changes as an RxJava stream of floats. Subscribing attaches a
 * listener that forwards each new rating to the observer and also serves as its Disposable.
 * Disposing clears the bar's listener. produceValue reads the current rating straight from the
 * bar.
 */
package com.dalveren.react_lib.core;

import android.widget.RatingBar;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class RatingBarObservable extends LazyObservable<Float> {
    public final RatingBar ratingBar;

    @Override
    public void attachObserver(Observer<? super Float> observer) {
        if (ObserverChecks.checkMainThread(observer)) {
            RatingBarObservable.RatingBarListener listener = new RatingBarObservable.RatingBarListener(this.ratingBar, observer);
            // A RatingBar holds only one change listener, so a second subscription replaces the
            // first one's listener.
            this.ratingBar.setOnRatingBarChangeListener(listener);
            observer.onSubscribe(listener);
        }
    }

    @Override
    public Float produceValue() {
        return this.ratingBar.getRating();
    }

    public RatingBarObservable(RatingBar ratingBar) {
        this.ratingBar = ratingBar;
    }

    public static final class RatingBarListener extends MainThreadDisposable implements RatingBar.OnRatingBarChangeListener {
        public final RatingBar ratingBar;
        public final Observer<? super Float> observer;

        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            // Drops ratings that arrive after disposal.
            if (!this.isDisposed()) {
                this.observer.onNext(rating);
            }
        }

        @Override
        public void onDispose() {
            this.ratingBar.setOnRatingBarChangeListener(null);
        }

        public RatingBarListener(RatingBar ratingBar, Observer<? super Float> observer) {
            this.ratingBar = ratingBar;
            this.observer = observer;
        }
    }
}
