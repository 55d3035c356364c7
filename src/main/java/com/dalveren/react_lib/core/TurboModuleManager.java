package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;

/**
 * Answers whether a context is a usable React host and finds the activity behind it.
 */
public interface TurboModuleManager {
    boolean isEnabled(Context context);

    boolean hasActivity(Context context);

    Activity getActivity(Context context);
}
