package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.ReactContext;

/**
 * TurboModuleManager over React Native 0.73: a context is a React host when it is a ReactContext,
 * and its activity is the context's current activity.
 */
public class TurboModuleManagerImpl implements TurboModuleManager {

    @Override
    public boolean isEnabled(Context context) {
        return context instanceof ReactContext;
    }

    @Override
    public boolean hasActivity(Context context) {
        return context instanceof ReactContext && ((ReactContext) context).hasCurrentActivity();
    }

    @Override
    public Activity getActivity(Context context) {
        return context instanceof ReactContext ? ((ReactContext) context).getCurrentActivity() : null;
    }
}
