/*
 * Provides a String for dependency injection from EventStoreConfig.value(), through one shared
 * factory instance whose get and static provideString return the same value.
 */
package com.dalveren.react_lib.core;

public final class StringProviderFactory implements DaggerFactory<String> {
    @Override
    public String get() {
        return provideString();
    }

    public static StringProviderFactory create() {
        return InstanceHolder.getInstance();
    }

    public static String provideString() {
        // The value passes through Preconditions2.checkNotNull, with the non-@Nullable provider
        // message, before it is returned.
        return Preconditions2.checkNotNull(EventStoreConfig.value(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Holds the single instance, so create() returns the same object on every call.
     */
    public static final class InstanceHolder {
        public static final StringProviderFactory INSTANCE = new StringProviderFactory();

        public static StringProviderFactory getInstance() {
            return INSTANCE;
        }
    }
}
