package com.dalveren.react_lib.core;

import android.content.Context;

/** The app id the safe mode log uploader sends: the application's package name. */
public class AppIdUtils {

    public static String buildAppId(Context context, boolean debug) {
        return context.getPackageName();
    }
}
