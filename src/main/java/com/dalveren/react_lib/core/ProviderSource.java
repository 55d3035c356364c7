package com.dalveren.react_lib.core;

/**
 * Hands out the network client provider of the framework build (ConfigProvider4.getNetworkConfig).
 */
public interface ProviderSource {

    NetworkClientProvider getProvider();
}
