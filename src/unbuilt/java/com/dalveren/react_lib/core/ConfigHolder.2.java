package com.dalveren.react_lib.core;

public class ConfigHolder {
    public static ConfigStore instance;
    public static boolean enabled;

    /**
     * Created on first call, and again after instance is cleared.
     */
    public static ConfigStore getInstance() {
        if (instance == null) {
            instance = new ConfigStore();
        }
        return instance;
    }

    /**
     * Nulling first makes getInstance build a new store, and that new store is cleared.
     */
    public static void reset() {
        instance = null;
        enabled = false;
        getInstance().clear();
    }

    public static void clearInstance() {
        instance = null;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
