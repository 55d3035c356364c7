package com.dalveren.react_lib.core;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Process-wide holder: every caller shares this one static CompositeDisposable, so clearing or
 * disposing it affects all of them.
 */
public class DisposableManager {
    // Container with all disposables
    public static CompositeDisposable disposables = new CompositeDisposable();

    // Add a new Disposable to the CompositeDisposable
    public static void add(Disposable disposable) {
        // Null disposables are ignored rather than passed on.
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    // Delete Disposable from CompositeDisposable.
    public static void remove(Disposable disposable) {
        if (disposable != null) {
            disposables.remove(disposable);
        }
    }

    // Clear CompositeDisposable.
    public static void clear() {
        // Disposes everything held but leaves the container open, so later add calls are still
        // kept.
        disposables.clear();
    }

    // Dispose CompositeDisposable. After disposing a CompositeDisposable, any other Disposable added
    // will be dispose immediately.
    public static void dispose() {
        disposables.dispose();
    }

    // Dispose status
    public static boolean isDisposed() {
        return disposables.isDisposed();
    }
}
