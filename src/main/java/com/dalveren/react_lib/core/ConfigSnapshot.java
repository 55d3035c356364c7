package com.dalveren.react_lib.core;

import com.dalveren.sdk.modules.ui.navigator.NavigationHandler;

/** The SDK configuration the chat SDK builds and RuntimeRegistry holds: navigator, user module, app info provider, HTTP client. */
public class ConfigSnapshot {
    private NavigationResult navigationResult;
    private ValueProvider valueProvider;
    private HttpClientFactory httpClientFactory;
    private NavigationHandler navigator;
    private ActivityLauncher dialogPresenter;
    private BridgeCallback2 tracker;
    private DefaultPlatform platform;
    private ProviderBase defaultHandler;
    private ReactHost reactHost;

    /** The React host that gives a page's activity its delegate (null when the host sets none). */
    public ReactHost getReactHost() {
        return reactHost;
    }

    public NavigationHandler getNavigator() {
        return navigator;
    }

    public NavigationResult getNavigationResult() {
        return navigationResult;
    }

    public ValueProvider getValueProvider() {
        return valueProvider;
    }

    public HttpClientFactory getHttpClientFactory() {
        return httpClientFactory;
    }

    public BridgeCallback2 getTracker() {
        return tracker;
    }

    /** The tracking source: the app info's source (null when the host sets none). */
    public java.util.function.Supplier<String> getTrackingSource() {
        return () -> valueProvider == null || valueProvider.getValue() == null ? null : valueProvider.getValue().source;
    }

    public ActivityLauncher getDialogs() {
        return dialogPresenter;
    }

    public static class Builder {
        private final ConfigSnapshot config = new ConfigSnapshot();

        public Builder setUserModule(NavigationResult userModule) {
            config.navigationResult = userModule;
            return this;
        }

        public Builder setNavigationHandler(NavigationHandler handler) {
            config.navigator = handler;
            return this;
        }

        public Builder setDialogPresenter(ActivityLauncher presenter) {
            config.dialogPresenter = presenter;
            return this;
        }

        public Builder setPlatform(DefaultPlatform platform) {
            config.platform = platform;
            return this;
        }

        public Builder setTracker(BridgeCallback2 tracker) {
            config.tracker = tracker;
            return this;
        }

        public Builder setAppInfoProvider(ValueProvider provider) {
            config.valueProvider = provider;
            return this;
        }

        public Builder setContentInfoProvider(ValueProvider provider) {
            return setAppInfoProvider(provider);
        }

        public Builder setHttpClientFactory(HttpClientFactory factory) {
            config.httpClientFactory = factory;
            return this;
        }

        public Builder setDefaultHandler(ProviderBase handler) {
            config.defaultHandler = handler;
            return this;
        }

        public Builder setReactHost(ReactHost host) {
            config.reactHost = host;
            return this;
        }

        public Builder setOkHttpClientFactory(HttpClientFactory factory) {
            return setHttpClientFactory(factory);
        }

        public ConfigSnapshot build() {
            return config;
        }
    }
}
