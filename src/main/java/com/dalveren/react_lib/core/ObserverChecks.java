package com.dalveren.react_lib.core;

import android.os.Looper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;

public final class ObserverChecks {
    public static boolean checkMainThread(Observer<?> observer) {
        if (Looper.myLooper() == Looper.getMainLooper()) return true;
        observer.onSubscribe(Disposables.empty());
        observer.onError(new IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().getName()));
        return false;
    }
}
