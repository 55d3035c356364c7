/*
 * Supplies two providers, creating each on first request and returning the same instance
 * afterwards; the public fields can also be set beforehand to supply others.
 */
package com.dalveren.react_lib.core;

public class ServiceLocator3 implements ConfigProvider4 {

    public ProviderSource executor;
    public Executor2 scheduler;

    @Override
    public ProviderSource getNetworkConfig() {
        if (executor == null) {
            executor = new LazyProviderHolder();
        }
        return executor;
    }

    @Override
    public Executor2 getCoreModules() {
        if (scheduler == null) {
            scheduler = new ReactChoreographerProvider2();
        }
        return scheduler;
    }

}
