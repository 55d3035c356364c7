/*
 * Adapts the OkHttpClientProvider2 interface to React Native's static OkHttpClientProvider,
 * logging each call and passing a client factory and client requests through to it.
 */
package com.dalveren.react_lib.core;

import com.facebook.react.modules.network.OkHttpClientProvider;

import okhttp3.OkHttpClient;

public class OkHttpClientProviderAdapter implements OkHttpClientProvider2 {

    public static final String TAG = "OkHttpClientProviderImpl073";

    @Override
    public void setClientFactory(OkHttpClientProvider2.ClientFactory factory) {
        Logger12.info(TAG, "setOkHttpClient");
        // The lambda defers factory.createNewNetworkModuleClient until the provider invokes it, so
        // nothing is created here.
        OkHttpClientProvider.setOkHttpClientFactory(() -> factory.createNewNetworkModuleClient());
    }

    @Override
    public OkHttpClient getClient() {
        Logger12.info(TAG, "getOkHttpClient");
        // Delegates to React Native's static provider, so every adapter instance shares the same
        // client state.
        return OkHttpClientProvider.getOkHttpClient();
    }
}
