package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.toolkit.util.LocationUtil;

/**
 * Default body of LocationUtil.LocationResultCallback.onFailure for callbacks that keep it: the
 * failure is only logged.
 */
public class CallbackDefaults {
    public static void handleFailure(LocationUtil.LocationResultCallback callback, LocationUtil.LocationErrorCode errorCode) {
        AdapterCore.getLogHandler().w("LocationResultCallback", "location failed: " + errorCode);
    }
}
