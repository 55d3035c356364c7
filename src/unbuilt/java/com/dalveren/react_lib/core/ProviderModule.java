/*
 * Supplies two Clock2 implementations under separate qualifiers: SystemClock2 for the default
 * qualifier and FallbackClock for the fallback one. Each provider method returns a new instance on
 * every call.
 */
package com.dalveren.react_lib.core;

@DatabaseConfig
public abstract class ProviderModule {
    @ConfigProvider
    @DefaultClockQualifier
    public static Clock2 provideDefault() {
        return new SystemClock2();
    }


    @ConfigProvider
    @FallbackClockQualifier
    public static Clock2 provideFallback() {
        return new FallbackClock();
    }
}
