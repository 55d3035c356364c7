/*
 * Routes a boolean state to one registered listener, chosen by an integer id, through a single
 * shared instance. Callers register listeners with addListener, pick the target with setCurrentId,
 * then call dispatchState. Each of these steps writes a debug log line under a fixed tag.
 */
package com.dalveren.react_lib.core;

import java.util.HashMap;

/**
 * Keeps state listeners by id and notifies the one whose id is current.
 */
public class CallbackManager2 {
    public static final String LOG_TAG = NativeCipher.applyKey("3B14031C0112332338141B16121205", "uuwuwwuuu");
    public static final String EVENT_LOG_TAG = NativeCipher.applyKey("131903070C06181F18023E13", "vwwuuvwvv");

    /**
     * Receives a state flag.
     */
    public interface StateListener {
        void onStateChanged(boolean stateFlag);
    }

    public static class StateFlags {

        public static final int MODE_PRIMARY = 0;
        public static final int MODE_SECONDARY = 1;
    }

    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialized, which the JVM does once, so
         * getInstance always returns this same object.
         */
        public static final CallbackManager2 INSTANCE = new CallbackManager2();

        public static CallbackManager2 getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Id of the listener that receives dispatched states.
     */
    public int currentId = 0;

    /**
     * Mapping from id to listener.
     */
    public final HashMap<Integer, StateListener> listeners = new HashMap<>();

    public static CallbackManager2 getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Returns true only when a non-null listener is stored under currentId. For example, with
     * listeners for ids 1 and 2 and currentId still at its default 0, no listener is called and
     * false is returned.
     */
    public boolean dispatchState(boolean data) {
        AdapterCore.getLogHandler().d("NativeFVManager", NativeCipher.applyKey("1C19021004141306013321241005021A02550712054F56", "uwvuvwvvu") + data);
        if (listeners.containsKey(currentId)) {
            StateListener stateListener = listeners.get(currentId);
            if (stateListener != null) {
                AdapterCore.getLogHandler().d("NativeFVManager", NativeCipher.applyKey("1F1B021307151206023023241306031B0256131B02040C06181F18021C124C55", "vuvvuvwvv") + currentId);
                stateListener.onStateChanged(data);
                return true;
            }
        }
        return false;
    }

    public void addListener(int coreId, StateListener listener) {
        AdapterCore.getLogHandler().d("NativeFVManager", NativeCipher.applyKey("0710121C0401130756", "uuuuwuvuv") + coreId);
        // put replaces any listener already stored under the same id.
        listeners.put(coreId, listener);
    }

    public void removeListener(int coreId) {
        AdapterCore.getLogHandler().d("NativeFVManager", NativeCipher.applyKey("03180712121F0603120456", "vvuwuvuww") + coreId);
        // Removing an absent id does nothing beyond the log line.
        if (listeners.containsKey(coreId)) listeners.remove(Integer.valueOf(coreId));
    }

    public void setCurrentId(int id) {
        currentId = id;
    }
}
