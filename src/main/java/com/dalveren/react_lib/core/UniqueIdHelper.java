/*
 * Keeps one process-wide id, created lazily as a random UUID followed by the current time in
 * milliseconds.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import java.util.UUID;

public class UniqueIdHelper {
    public static String id;

    public static String getId() {
        return !TextUtils.isEmpty(id) ? id : generateId();
    }

    public static String generateId() {
        id = UUID.randomUUID().toString() + String.valueOf(TrueTimeManager.currentTimeMillis());
        return id;
    }
}
