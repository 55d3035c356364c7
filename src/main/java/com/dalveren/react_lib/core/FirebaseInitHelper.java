/*
 * Keeps a static application Context and uses it to set up named FirebaseApp instances. The
 * options are read from the app's resources. The one-argument initApp depends on setAppContext
 * having been called first, because it reads the shared appContext field. The two-argument form
 * takes the context directly.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

public class FirebaseInitHelper {
    public static Context appContext;

    /**
     * The string is passed to FirebaseApp.initializeApp as the app name. If appContext was never
     * set, a null context reaches FirebaseOptions.fromResource.
     */
    public static void initApp(String s) {
        FirebaseOptions options = FirebaseOptions.fromResource(appContext);
        FirebaseApp.initializeApp(appContext, options, s);
    }

    public static void initApp(String s, Context context) {
        FirebaseOptions options = FirebaseOptions.fromResource(context);
        FirebaseApp.initializeApp(context, options, s);
    }


    public static void setAppContext(Context appContext) {
        Log.d("ReactNativeFirebaseApp", "received application context.");
        FirebaseInitHelper.appContext = appContext;
    }


    public static Context getAppContext() {
        return appContext;
    }
}
