/*
 * Supplies an OkHttpClient and accepts a factory through which new network module clients are
 * built.
 */
package com.dalveren.react_lib.core;

import okhttp3.OkHttpClient;

public interface NetworkClientProvider {

    OkHttpClient getClient();

    void setClientFactory(ClientFactory factory);

    interface ClientFactory {

        OkHttpClient createNewNetworkModuleClient();
    }
}
