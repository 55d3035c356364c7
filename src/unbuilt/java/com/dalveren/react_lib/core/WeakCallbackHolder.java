package com.dalveren.react_lib.core;

import java.lang.ref.WeakReference;

/**
 * Holds a target weakly so it can still be collected. The callback or listener fires only while
 * that target is still reachable.
 */
public class WeakCallbackHolder<T> {

    public WeakReference reference;
    public t20 callback;
    public x20<T> listener;
    public Object tag;
    public boolean flagged;

    /**
     * Only callback is set here, so notifyListener does nothing for holders built this way.
     */
    public WeakCallbackHolder(Object target, t20 callback) {
        reference = new WeakReference(target);
        this.callback = callback;
    }

    /**
     * Only listener is set here, so runCallback does nothing for holders built this way.
     */
    public WeakCallbackHolder(Object target, x20<T> listener) {
        reference = new WeakReference(target);
        this.listener = listener;
    }

    public boolean isReferenceAlive() {
        if (reference != null) {
            return reference.get() != null;
        }
        return false;
    }

    /**
     * Afterwards both invoke methods do nothing, and isReferenceAlive and getReferent report a
     * dead target.
     */
    public void release() {
        reference.clear();
        reference = null;
        callback = null;
        listener = null;
    }

    public void runCallback() {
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

    public t20 getCallback() {
        return callback;
    }

    public x20 getListener() {
        return listener;
    }
}
