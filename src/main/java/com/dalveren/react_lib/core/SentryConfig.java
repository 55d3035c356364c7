package com.dalveren.react_lib.core;

import io.sentry.android.core.SentryAndroidOptions;

/**
 * The native Sentry options the JS SDK started with (RNSentryModule, through the module registry)
 * and their trace sample rate, which the block reporter raises for a report and then restores.
 */
public final class SentryConfig {
    public static SentryAndroidOptions options;
    public static Double tracesSampleRate;
    public static Double defaultTracesSampleRate;

    private SentryConfig() {
    }
}
