package com.dalveren.react_lib.core;

/** The SDK configuration the chat SDK builds and RuntimeRegistry holds: the user module and the app info provider. */
public class ConfigSnapshot {
    private NavigationResult navigationResult;
    private ValueProvider valueProvider;

    public NavigationResult getNavigationResult() {
        return navigationResult;
    }

    public ValueProvider getValueProvider() {
        return valueProvider;
    }

    public static class Builder {
        private final ConfigSnapshot config = new ConfigSnapshot();

        public Builder setUserModule(NavigationResult userModule) {
            config.navigationResult = userModule;
            return this;
        }

        public Builder setAppInfoProvider(ValueProvider provider) {
            config.valueProvider = provider;
            return this;
        }

        public Builder setContentInfoProvider(ValueProvider provider) {
            return setAppInfoProvider(provider);
        }

        public ConfigSnapshot build() {
            return config;
        }
    }
}
