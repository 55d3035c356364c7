/*
 * Lets an OkHttpClient be supplied to a configurable client, returning the configurable so calls
 * can be chained.
 */
package com.dalveren.react_lib.core;

import okhttp3.OkHttpClient;

public interface HttpClientConfigurable extends ClientConfigurable {
    HttpClientConfigurable setHttpClient(OkHttpClient httpClient);
}
