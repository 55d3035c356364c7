package com.dalveren.react_lib.core;

public abstract class SharedHolder {
    /**
     * Created once at class load. It is null when PlatformHelper.isSupported() is false, so check
     * isAvailable() before using getInstance().
     */
    public static final SharedHolder instance = PlatformHelper.isSupported() ? PlatformHelper.create() : null;
    public final AppLogger primary;
    public final ReadableCallback secondary;

    public SharedHolder(AppLogger primary, ReadableCallback secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Convenience method to determine whether there is a SharedHolder or not.
     */
    public static boolean isAvailable() {
        return instance != null;
    }

    /**
     * Convenience method returning the instance of SharedHolder.
     */
    public static SharedHolder getInstance() {
        return instance;
    }
}
