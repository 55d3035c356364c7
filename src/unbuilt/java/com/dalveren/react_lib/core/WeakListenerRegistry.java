/*
 * Ties list-change callbacks to the lifetime of a binder. createListener wraps the binder in a
 * weak reference registered on a shared queue and keeps a background thread alive to drain it.
 * Once the binder is garbage collected, the thread removes the callback from its list. Adding the
 * callback to the list is left to the caller.
 */
package com.dalveren.react_lib.core;

import androidx.databinding.ObservableList;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class WeakListenerRegistry {
    public static final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();

    public static ReferenceCleaner cleanupThread;

    public static <T, A extends ItemBinder<T>> WeakReference<A> createListener(A binder, final ObservableList<T> list, final ObservableList.OnListChangedCallback callback) {

        // A cleaner that was interrupted has ended, so it is replaced by a new running thread.
        if (cleanupThread == null || !cleanupThread.isAlive()) {
            cleanupThread = new ReferenceCleaner();
            cleanupThread.start();
        }

        // The returned reference must stay strongly reachable, or the JVM may discard it without
        // enqueuing it.
        return new WeakListener<>(binder, list, callback);
    }

    public static class WeakListener<T, A extends ItemBinder<T>> extends WeakReference<A> {

        public final ObservableList<T> list;
        public final ObservableList.OnListChangedCallback callback;

        public WeakListener(A binder, final ObservableList<T> list, final ObservableList.OnListChangedCallback callback) {

            super(binder, referenceQueue);

            this.list = list;
            this.callback = callback;
        }

        public void unregister() {
            list.removeOnListChangedCallback(callback);
        }
    }

    public static class ReferenceCleaner extends Thread {
        public ReferenceCleaner() {
        }

        @Override
        public void run() {
            Reference<?> ref;
            try {
                while (true) {
                    // remove blocks until the collector enqueues a cleared reference.
                    ref = referenceQueue.remove();
                    if (ref instanceof WeakListener) {
                        ((WeakListener) ref).unregister();
                    }
                }
            } catch (InterruptedException e) {
                // Interruption ends the cleanup loop
            }
        }
    }
}
