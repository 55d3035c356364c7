/*
 * Process-wide registry of trim callbacks grouped by request code. register adds a callback to the
 * code's list once. dispatch offers the activity, params and data to each callback in registration
 * order until one returns true. unregister removes one callback and clearCallbacks removes them
 * all. Only the singleton's creation is synchronized; the HashMap and lists are not.
 */
package com.dalveren.react_lib.core;

import androidx.fragment.app.FragmentActivity;

import com.dalveren.sz.mediasdk.trim.data.TrimVideoParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class TrimCallbackRegistry {

    public interface TrimCallback {
        boolean handle(FragmentActivity activity, TrimVideoParams params, Object data);
    }

    public static volatile TrimCallbackRegistry instance = null;

    /**
     * Double-checked locking on the volatile field means every caller receives the same instance.
     */
    public static TrimCallbackRegistry getInstance() {
        if (instance == null) {
            synchronized (TrimCallbackRegistry.class) {
                if (null == instance) {
                    instance = new TrimCallbackRegistry();
                }
            }
        }
        return instance;
    }

    public HashMap<Integer, List<TrimCallback>> callbacksByCode = new HashMap<>();

    public void register(Integer reqCode, TrimCallback callback) {
        // A new list is created on every call but is stored only when the code has no entry yet;
        // duplicates are detected with equals.
        List<TrimCallback> callbacks = new ArrayList<>();
        if (callbacksByCode.containsKey(reqCode)) {
            callbacks = callbacksByCode.get(reqCode);
        } else {
            callbacksByCode.put(reqCode, callbacks);
        }
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void dispatch(Integer requestCode, FragmentActivity activity, TrimVideoParams params, Object data) {
        if (callbacksByCode.containsKey(requestCode)) {
            List<TrimCallback> callbacks = callbacksByCode.get(requestCode);
            if (callbacks != null) {
                Iterator<TrimCallback> iterator = callbacks.iterator();
                // The loop body is empty: next().handle in the condition runs each callback, and
                // the first true result stops the rest.
                while (iterator.hasNext() && !iterator.next().handle(activity, params, data)) {}
            }
        }
    }

    public void clearCallbacks(Integer requestCode) {
        if (callbacksByCode.containsKey(requestCode)) {
            callbacksByCode.get(requestCode).clear();
            callbacksByCode.remove(requestCode);
        }
    }

    public void unregister(Integer requestCode, TrimCallback callback) {
        if (callbacksByCode.containsKey(requestCode)) {
            List<TrimCallback> callbacks = callbacksByCode.get(requestCode);
            if (callbacks != null) {
                callbacks.remove(callback);
            }
        }
    }

}
