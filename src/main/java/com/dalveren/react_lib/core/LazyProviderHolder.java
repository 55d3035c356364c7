/*
 * Supplies a NetworkClientProvider, creating an OkHttpClientProviderImpl on the first call and
 * returning that same instance afterwards.
 */
package com.dalveren.react_lib.core;

/**
 * 延迟创建并缓存提供者实例
 */
public class LazyProviderHolder implements ProviderSource {
    /**
     * Public and non-final, so a provider assigned before the first call is returned instead.
     */
    public NetworkClientProvider provider;

    @Override
    public NetworkClientProvider getProvider() {
        if (provider == null) {
            provider = new OkHttpClientProviderImpl();
        }
        return provider;
    }
}
