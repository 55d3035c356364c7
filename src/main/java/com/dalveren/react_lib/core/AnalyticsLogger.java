package com.dalveren.react_lib.core;

import android.os.Bundle;

import java.util.Map;

/**
 * Logging calls take parameters either as a Bundle or as a string map.
 */
public interface AnalyticsLogger {

    void logEvent(String eventId, Bundle params);

    void logScreenView(String screenName, Bundle params);

    void logError(String errMsg, Bundle params);

    void logAction(String actionName, Bundle params);

    void logEventParams(String paramsJson, Map<String, String> params);

    void logTrace(String paramsJson, Map<String, String> params);

    /**
     * Converts a Bundle into the string-map form that the Map-taking methods accept.
     */
    Map<String, String> toParams(Bundle params);

    void logUserProperty(String paramJson, Map<String, String> params);

    void setUserProperty(String mainUserId, Map<String, String> params);

    /** An event reported under the name the pages use: logged as an event. */
    default void report(String eventId, Bundle params) {
        logEvent(eventId, params);
    }

    /** The same report with its parameters as a string map. */
    default void report(String eventId, Map<String, String> params) {
        logEventParams(eventId, params);
    }

    /** Reported at once, not batched; here the same as report. */
    default void reportImmediately(String eventId, Map<String, String> params) {
        report(eventId, params);
    }
}
