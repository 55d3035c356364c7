package com.dalveren.react_lib.core;

/**
 * User-side properties kept apart from the user manager, in the app's default MMKV store, so they
 * can be read whether or not a user manager is registered.
 */
public final class UserIdEncoder {

    private UserIdEncoder() {
    }

    public static String get(String key) {
        return StorageManager2.getInstance().getDefaultMmkv().getString(key, null);
    }

    public static void put(String key, String value) {
        StorageManager2.getInstance().getDefaultMmkv().encode(key, value);
    }
}
