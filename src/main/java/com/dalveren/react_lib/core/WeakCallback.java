package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * Holds the target weakly so that a pending callback does not keep it alive;
 * results are dropped once the target has been collected.
 */
public class WeakCallback<K, T> implements ResultCallback6<T> {
    public WeakReference<K> targetRef;

    public ResultCallback6<T> callback;

    /**
     * A null callback throws here, before any request starts. The target is not checked, so a null
     * target drops every result.
     */
    public WeakCallback(@NonNull K target, @NonNull ResultCallback6<T> callback) {
        this.targetRef = new WeakReference<>(target);
        if (callback != null) {
            this.callback = callback;
        } else {
            throw new RuntimeException("call is null error !");
        }
    }

    @Override
    public void onError(int retCode, String msg) {
        // The reference is checked on each call, so results that arrive after the target is
        // collected are dropped.
        if (targetRef.get() != null && callback != null) {
            callback.onError(retCode, msg);
        }
    }

    @Override
    public void onSuccess(final T response) {
        if (targetRef.get() != null && callback != null) {
            callback.onSuccess(response);
        }
    }
}
