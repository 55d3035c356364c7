package com.dalveren.react_lib.core;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * The single string argument of each log call may be null. The event Bundle and user property
 * arguments are not annotated.
 */
public interface AnalyticsLogger3 {
    void logEvent(@Nullable String eventType, Bundle data);
    void logAction(@Nullable String actionName);
    void logError(@Nullable String errorMessage);
    void logClick(@Nullable String elementId);
    void logImpression(@Nullable String screenName);
    void logStart(@Nullable String sessionId);
    void logEnd(@Nullable String sessionId);
    void setUserProperty(String propertyName, String propertyValue);

    /** A page was created (reported once its first frame is idle). */
    default void onActivityCreate(@Nullable String activityName) {
        logImpression(activityName);
    }

    /** A page is being started from the current one. */
    default void onActivityStart(@Nullable String activityName) {
        logAction(activityName);
    }
}
