package com.dalveren.bke.lib.react.state;

import com.dalveren.react_lib.core.ThreadUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Counts live React pages and tells listeners on the main thread when the count moves between zero
 * and positive.
 */
public class ReactStateManager {

    private List<OnReactStateChangeListener> ReactStateListeners = new ArrayList<>(2);
    private int currentReactPageNumber;
    private static volatile ReactStateManager instance = null;

    private ReactStateManager() {
    }

    /**
     * Double-checked lazy singleton; volatile makes the published instance visible to other
     * threads.
     */
    public static ReactStateManager get() {
        if (instance == null) {
            synchronized (ReactStateManager.class) {
                if (instance == null) instance = new ReactStateManager();
            }
        }
        return instance;
    }

    /**
     * Notifies false on every decrement that leaves the count at zero or below.
     */
    public void decreaseReactPageNumber() {
        if (--currentReactPageNumber <= 0)
            nofity(false);
    }

    public void increaseReactPageNumber() {
        // Notifies true before incrementing only from zero or below; for example 0 to 1 notifies,
        // but 1 to 2 does not.
        if (currentReactPageNumber <= 0)
            nofity(true);
        ++currentReactPageNumber;
    }

    private void nofity(boolean isForeground) {
        ThreadUtils2.runOnMain(() -> {
            for (OnReactStateChangeListener listener : ReactStateListeners)
                listener.onReactStateChanged(isForeground);
        });
    }

    /**
     * Note: Do not forget to remove the listener after using it, otherwise it will cause the leakage of this listening object!
     */
    public void addOnReactStateChangeListener(OnReactStateChangeListener listener) {
        // The listener list is only touched inside runOnMain; null listeners are ignored.
        ThreadUtils2.runOnMain(() -> {
            if (listener != null)
                ReactStateListeners.add(listener);
        });
    }

    public int getCurrentReactPageNumber() {
        return currentReactPageNumber;
    }

    public boolean hasLivingReactPage() {
        return currentReactPageNumber > 0;
    }

    /**
     * Note: Do not forget to remove the listener after using it, otherwise it will cause the leakage of this listening object!
     */
    public void removeOnReactStateChangeListener(OnReactStateChangeListener listener) {
        ThreadUtils2.runOnMain(() ->
                ReactStateListeners.remove(listener));
    }

    public interface OnReactStateChangeListener {
        void onReactStateChanged(boolean hasLivingReactPage);
    }
}
