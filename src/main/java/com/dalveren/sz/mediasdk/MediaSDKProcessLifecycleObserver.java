/*
 * Relays process-wide foreground and background changes to registered listeners. init creates the
 * listener list and attaches the singleton to ProcessLifecycleOwner's lifecycle. After that,
 * ON_RESUME and ON_PAUSE of that lifecycle go to every listener in the order they were added.
 */
package com.dalveren.sz.mediasdk;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public class MediaSDKProcessLifecycleObserver implements LifecycleObserver {

    /**
     * Null until init runs; add, remove and both dispatch methods check for null, so calls made
     * before init do nothing and such listeners are not kept.
     */
    public List<ProcessStateListener> listeners;

    public interface ProcessStateListener {
        void onAppChangeToForeground();

        void onAppChangeToBackground();
    }

    /**
     * Created lazily by getInstance, but init must still be called separately before listeners are
     * stored or events arrive.
     */
    public static MediaSDKProcessLifecycleObserver instance;

    public void init() {
        // Replaces any existing list, so calling init a second time drops listeners already
        // registered.
        listeners = new ArrayList<>();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public static MediaSDKProcessLifecycleObserver getInstance() {
        if (null == instance) {
            synchronized (MediaSDKProcessLifecycleObserver.class) {
                if (null == instance) {
                    instance = new MediaSDKProcessLifecycleObserver();
                }
            }
        }
        return instance;
    }

    public void addListener(ProcessStateListener listener) {
        // contains, which uses equals, keeps each listener in the list at most once.
        if (null != listeners && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ProcessStateListener listener) {
        if (null != listeners && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onForeground() {
        if (null != listeners && listeners.size() != 0) {
            for (ProcessStateListener listener1 : listeners) {
                listener1.onAppChangeToForeground();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onBackground() {
        if (null != listeners && listeners.size() != 0) {
            for (ProcessStateListener listener : listeners) {
                listener.onAppChangeToBackground();
            }
        }
    }
}
