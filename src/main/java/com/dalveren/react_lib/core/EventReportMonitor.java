package com.dalveren.react_lib.core;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's event-report slot of AdapterCore: each reported event is written to the log handler
 * with its parameters.
 */
public class EventReportMonitor implements AnalyticsLogger {

    public static final String TAG = "EventReportMonitor";

    private static void log(String kind, String name, Object params) {
        AdapterCore.getLogHandler().i(TAG, kind + " " + name + " " + params);
    }

    @Override public void logEvent(String eventId, Bundle params) { log("event", eventId, toParams(params)); }
    @Override public void logScreenView(String screenName, Bundle params) { log("screen", screenName, toParams(params)); }
    @Override public void logError(String errMsg, Bundle params) { log("error", errMsg, toParams(params)); }
    @Override public void logAction(String actionName, Bundle params) { log("action", actionName, toParams(params)); }
    @Override public void logEventParams(String paramsJson, Map<String, String> params) { log("event", paramsJson, params); }
    @Override public void logTrace(String paramsJson, Map<String, String> params) { log("trace", paramsJson, params); }
    @Override public void logUserProperty(String paramJson, Map<String, String> params) { log("userProperty", paramJson, params); }
    @Override public void setUserProperty(String mainUserId, Map<String, String> params) { log("setUserProperty", mainUserId, params); }

    @Override
    public Map<String, String> toParams(Bundle params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            for (String key : params.keySet()) {
                map.put(key, String.valueOf(params.get(key)));
            }
        }
        return map;
    }
}
