/*
 * Stand-in for Firebase Crashlytics (Google's SDK is not served here): it keeps the user id,
 * the custom keys and the breadcrumb log that crash reports would carry. Nothing is sent.
 * Called members only.
 */
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Map<String, Object> customKeys = new ConcurrentHashMap<>();
    private final List<String> logs = new ArrayList<>();
    private volatile String userId = "";

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String identifier) {
        userId = identifier == null ? "" : identifier;
    }

    public void setCustomKey(String key, int value) {
        customKeys.put(key, value);
    }

    public synchronized void log(String message) {
        logs.add(message);
    }
}
