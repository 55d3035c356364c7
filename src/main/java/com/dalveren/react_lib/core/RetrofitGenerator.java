/*
 * Builds Retrofit instances that use a Gson converter and an optional OkHttp client, and caches
 * one per base URL in a shared synchronized map so repeated calls reuse it.
 */
package com.dalveren.react_lib.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitGenerator {

  public static final String TAG = "RetrofitGenerator";

  /**
   * Keyed by baseUrl alone, so once an entry exists, the client passed on later calls for that URL
   * has no effect.
   */
  public static final Map<String, Retrofit> RETROFIT_CACHE =
      Collections.synchronizedMap(new HashMap<>());

  public static final String SEPARATOR = "/";

  public static Retrofit getRetrofit(String baseUrl, OkHttpClient client) {
    if (!RETROFIT_CACHE.containsKey(baseUrl)) {
      Retrofit.Builder builder = new Retrofit.Builder();
      builder.baseUrl(baseUrl + SEPARATOR).addConverterFactory(GsonConverterFactory.create());
      if (client != null){
        builder.client(client);
      }
      RETROFIT_CACHE.put(baseUrl, builder.build());
    }

    return RETROFIT_CACHE.get(baseUrl);
  }
}
