/*
 * Implements AnalyticsLogger3 with an empty body for every method, so event, action, error, click,
 * impression, session start and end, and user-property calls have no effect and keep no state.
 */
package com.dalveren.react_lib.core;

import android.os.Bundle;

/**
 * AdapterCore's fallback APM handler while none is adapted: events are dropped.
 */
public class NoOpAnalyticsTracker implements AnalyticsLogger3 {
    @Override public void logEvent(String eventType, Bundle data) { }
    @Override public void logAction(String actionName) { }
    @Override public void logError(String errorMessage) { }
    @Override public void logClick(String elementId) { }
    @Override public void logImpression(String screenName) { }
    @Override public void logStart(String sessionId) { }
    @Override public void logEnd(String sessionId) { }
    @Override public void setUserProperty(String propertyName, String propertyValue) { }
}
