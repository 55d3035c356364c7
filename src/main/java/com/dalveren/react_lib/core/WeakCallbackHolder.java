/*
 * Holds a target weakly together with either a no-argument callback or a value listener, and fires
 * them only while the target has not been collected. Each constructor sets one of the two and
 * leaves the other null.
 */
package com.dalveren.react_lib.core;

import java.lang.ref.WeakReference;

public class WeakCallbackHolder<T> {

    public WeakReference reference;
    public VoidCallback callback;
    public ValueConsumer<T> listener;
    public Object tag;
    public boolean flagged;

    public WeakCallbackHolder(Object target, VoidCallback callback) {
        reference = new WeakReference(target);
        this.callback = callback;
    }

    public WeakCallbackHolder(Object target, ValueConsumer<T> listener) {
        reference = new WeakReference(target);
        this.listener = listener;
    }

    public boolean isReferenceAlive() {
        if (reference != null) {
            return reference.get() != null;
        }
        return false;
    }

    public void release() {
        // Dereferences reference before nulling it, so release may be called at most once.
        reference.clear();
        reference = null;
        callback = null;
        listener = null;
    }

    public void runCallback() {
        // Skipped silently after release or once the target is gone.
        if (callback != null && isReferenceAlive()) {
            callback.call();
        }
    }

    public void notifyListener(T data) {
        if (listener != null && isReferenceAlive()) {
            listener.accept(data);
        }
    }

    public Object getReferent() {
        if (reference != null) {
            return reference.get();
        }
        return null;
    }

    public VoidCallback getCallback() {
        return callback;
    }

    public ValueConsumer getListener() {
        return listener;
    }
}
