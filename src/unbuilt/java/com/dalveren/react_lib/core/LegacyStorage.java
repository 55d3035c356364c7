/*
 * Exposes deprecated static storage calls, each forwarding its arguments unchanged to
 * LegacyStorageImpl and returning that result. The class is abstract, so it cannot be created
 * directly, and it keeps no state of its own.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

@Deprecated
public abstract class LegacyStorage {

    @Deprecated
    public static String readString(Context context, String key) {
        return LegacyStorageImpl.readString(context, key);
    }

    @Deprecated
    public static boolean writeString(Context context, String tableName, String key ,String value) {
        return LegacyStorageImpl.writeString(context, tableName, key, value);
    }

    @Deprecated
    public static boolean deleteEntry(Context context, String tableName, String key) {
        return LegacyStorageImpl.deleteEntry(context, tableName, key);
    }

    @Deprecated
    public static byte[] readBytes(Context context, String prefName) {
        return LegacyStorageImpl.readBytes(context, prefName);
    }

    @Deprecated
    public static String readStringValue(Context context, String prefName) {
        return LegacyStorageImpl.readStringValue(context, prefName);
    }

    @Deprecated
    public static byte[] readBytesValue(Context context, String prefName) {
        return LegacyStorageImpl.readBytesValue(context, prefName);
    }

}
