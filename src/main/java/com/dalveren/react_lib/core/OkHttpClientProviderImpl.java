/*
 * Connects a network client provider to React Native's shared OkHttp client provider. A factory
 * set here produces the clients that React's networking module creates, and getClient returns the
 * client that the provider currently holds.
 */
package com.dalveren.react_lib.core;

import com.facebook.react.modules.network.OkHttpClientProvider;

import okhttp3.OkHttpClient;

public class OkHttpClientProviderImpl implements NetworkClientProvider {

  public static final String TAG = "OkHttpClientProviderImpl063";

  @Override
  public void setClientFactory(ClientFactory clientFactory) {
    Logger12.info(TAG, "setOkHttpClient");
    // The method reference registers the factory's creation method as React's client factory, so
    // clients created after this call come from the given factory.
    OkHttpClientProvider.setOkHttpClientFactory(clientFactory::createNewNetworkModuleClient);
  }

  @Override
  public OkHttpClient getClient() {
    Logger12.info(TAG, "getOkHttpClient");
    return OkHttpClientProvider.getOkHttpClient();
  }
}
