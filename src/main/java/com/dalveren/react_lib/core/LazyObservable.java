/*
 * Turns a value source into an RxJava Observable. A direct subscription registers the observer
 * through attachObserver and then pushes it produceValue() once, while asObservable() returns a
 * view that only registers.
 */
package com.dalveren.react_lib.core;

import io.reactivex.Observable;
import io.reactivex.Observer;

public abstract class LazyObservable<T> extends Observable<T> {

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        // Registration comes before the emit, so the observer is already attached when it gets the
        // current value.
        attachObserver(observer);
        observer.onNext(produceValue());
    }

    public abstract T produceValue();

    public abstract void attachObserver(Observer<? super T> observer);

    /**
     * Returns a view that attaches observers without emitting the current value.
     *
     * @return Observable
     */
    public final Observable<T> asObservable() {
        return new ObservableView();
    }

    /**
     * Inner class, so it can reach the outer attachObserver; its subscribers never trigger
     * produceValue.
     */
    public final class ObservableView extends Observable<T> {
        @Override
        public void subscribeActual(Observer<? super T> observer) {
            attachObserver(observer);
        }
    }
}
