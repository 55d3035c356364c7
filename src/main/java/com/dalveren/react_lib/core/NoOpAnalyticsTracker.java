package com.dalveren.react_lib.core;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Discards every call and accepts null arguments, for use where analytics must be disabled.
 */
public class NoOpAnalyticsTracker implements AnalyticsLogger3 {
    @Override
    public void logEvent(@Nullable String event, Bundle bundle) {

    }

    @Override
    public void logAction(@Nullable String action) {

    }

    @Override
    public void logError(@Nullable String error) {

    }

    @Override
    public void logClick(@Nullable String coordinate) {

    }

    @Override
    public void logImpression(@Nullable String impression) {

    }

    @Override
    public void logStart(@Nullable String coordinate) {

    }

    @Override
    public void logEnd(@Nullable String coordinate) {

    }

    @Override
    public void setUserProperty(String key, String value) {

    }
}
