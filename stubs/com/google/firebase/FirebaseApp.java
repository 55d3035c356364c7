/*
 * Stand-in for Firebase's FirebaseApp (Google's SDK is not served here): it keeps the named
 * apps the code initializes; a name can be initialized once. No Google service is contacted.
 * Called members only.
 */
package com.google.firebase;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseApp {

    public static final String DEFAULT_APP_NAME = "[DEFAULT]";
    private static final Map<String, FirebaseApp> APPS = new ConcurrentHashMap<>();

    private FirebaseApp() {
    }

    /** Null when the app carries no Firebase options, as in the real SDK. */
    public static FirebaseApp initializeApp(Context context) {
        FirebaseOptions options = FirebaseOptions.fromResource(context);
        return options == null ? null : initializeApp(context, options, DEFAULT_APP_NAME);
    }

    public static FirebaseApp initializeApp(Context context, FirebaseOptions options, String name) {
        FirebaseApp app = new FirebaseApp();
        if (APPS.putIfAbsent(name, app) != null) {
            throw new IllegalStateException("FirebaseApp name " + name + " already exists!");
        }
        return app;
    }
}
