package com.dalveren.react_lib.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Singleton registry of {@link NetworkStateListener} callbacks.
 */
public class CallbackRegistry {
    /**
     * volatile is what makes the double-checked locking sound, so no thread sees a partly built
     * instance.
     */
    public static volatile CallbackRegistry instance;
    /**
     * Copy-on-write list. A callback that adds or removes during notifyCallbacks does not
     * disturb the iteration in progress.
     */
    public List<NetworkStateListener> callbacks = new CopyOnWriteArrayList<>();

    /**
     * Gets the singleton instance of CallbackRegistry.
     * Uses double-checked locking for lazy creation.
     * 
     * @return The singleton instance
     */
    public static CallbackRegistry getInstance() {
        if (instance == null) {
            synchronized (CallbackRegistry.class) {
                if (instance == null) {
                    instance = new CallbackRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * Notifies all registered callbacks.
     */
    public void notifyCallbacks() {
        for (NetworkStateListener callback : callbacks) {
            callback.onStateChanged();
        }
    }

    /**
     * Adds a new callback listener to the registry.
     * Prevents duplicate callback registrations.
     * 
     * @param callback The callback to add
     */
    public void addCallback(NetworkStateListener callback) {
        // Duplicates are detected by equals, not by identity.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /**
     * Removes a callback listener from the registry.
     * 
     * @param callback The callback to remove
     */
    public void removeCallback(NetworkStateListener callback) {
        // Removing a callback that was never added does nothing.
        this.callbacks.remove(callback);
    }
}
