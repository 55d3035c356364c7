package com.dalveren.react.sdk.activity;

import android.app.Activity;

import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;

/**
 * An Activity that hosts a React Native page. Modules find their per-page helper on it, keyed by
 * module name, and match calls to it by its react tag.
 */
public interface IReactHost {

    Activity getContext();

    int getReactTag();

    ReactBaseModuleHelper getHelper(String module);

    void putHelper(String module, ReactBaseModuleHelper helper);

    /**
     * Data the host hands to its page; none by default.
     */
    default Object getHostData() {
        return null;
    }
}
