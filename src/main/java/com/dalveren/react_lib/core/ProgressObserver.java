/*
 * Maps DefaultObserver events onto onItem and onFailure, ignores completion, and turns counts into
 * percentages for onProgress.
 */
package com.dalveren.react_lib.core;

import io.reactivex.observers.DefaultObserver;

public abstract class ProgressObserver<T> extends DefaultObserver<T> {

    @Override
    public void onNext(T t) {
        onItem(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onComplete() {
        // nothing to do
    }

    public abstract void onItem(T t);

    public abstract void onFailure(Throwable error);

    public abstract void onProgress(int totalProgress);

    public void reportProgress(long currentIndex, long totalCount) {
        // Multiplies before dividing so integer division keeps precision: 3 of 12 gives 300/12 =
        // 25. totalCount must be nonzero; long division by zero throws ArithmeticException.
        onProgress((int) (currentIndex * 100 / totalCount));
    }
}
