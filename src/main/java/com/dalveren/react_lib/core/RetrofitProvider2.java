/*
 * Caches one Retrofit instance per service host in a synchronized map. Each instance is built
 * once, with a Gson converter and, if one is given, an OkHttp client. Later calls for the same
 * host return the cached instance and ignore the client argument.
 */
package com.dalveren.react_lib.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitProvider2 {
  public static final String TAG = "RetrofitGenerator";
  public static final String PATH_SEPARATOR = "/";
  public static final Map<String, Retrofit> instances = Collections.synchronizedMap(new HashMap<String, Retrofit>());

  public static Retrofit getRetrofit(String serviceHost, OkHttpClient okHttpClient) {
    // The cache is keyed by the raw host string, so "h" and "h/" produce two separate instances.
    if(instances.containsKey(serviceHost)){
      return instances.get(serviceHost);
    }
    // "/" is appended because Retrofit requires base URLs to end with a slash; for example, host
    // "h" becomes base URL "h/".
    Retrofit.Builder builder = new Retrofit.Builder().baseUrl(serviceHost + PATH_SEPARATOR)
            .addConverterFactory(GsonConverterFactory.create());
    // With a null client, Retrofit creates its own default OkHttpClient.
    if (okHttpClient != null) {
      builder.client(okHttpClient);
    }
    instances.put(serviceHost,builder.build());
    return instances.get(serviceHost);
  }
}
