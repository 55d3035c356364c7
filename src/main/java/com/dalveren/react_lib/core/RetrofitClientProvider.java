/*
 * Supplies OkHttp clients and Retrofit instances for NetworkProvider, derived from the shared
 * client and config held by NetManager. Each client method catches any Throwable, logs a message
 * produced by NativeCipher at runtime and returns a new default OkHttpClient, so failures show up
 * in the log rather than as exceptions. Clients built per timeout are cached in an instance map
 * under the object's lock, while headers live in one static map shared by every instance. Retrofit
 * instances are built fresh on each call with the same converter chain, differing only in base URL
 * and client.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.net.annotation.Xml;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class RetrofitClientProvider implements NetworkProvider {

  public static final String TAG = "jg6";

  /**
   * Keyed by timeout; only successfully built clients are stored, so after a failure the next call
   * with that timeout tries again. Example: two calls with 30 return the same instance.
   */
  public final Map<Integer, OkHttpClient> clientCache = new HashMap<>();

  /**
   * Static, so setHeaders on any instance replaces the map seen by all of them; the map reference
   * is stored as given.
   */
  public static ConcurrentHashMap<String, String> sharedHeaders = new ConcurrentHashMap<>();

  @Override
  public OkHttpClient getClient() {
    try {
      return NetManager.getInstance().client;
    } catch (Throwable t) {
      // The fallback client has OkHttp defaults and none of the shared client's settings.
      AdapterCore.getLogHandler().e(TAG,
          NativeCipher.applyKey("2C1711160703381C3F030205341B1E1219035F5F2857320F141207031F1A19571E0457", "wvuwwwwww") + t, t);
      return new OkHttpClient();
    }
  }

  @Override
  public synchronized OkHttpClient getClientWithTimeout(int timeout) {
    if (clientCache.containsKey(timeout)) {
      return clientCache.get(timeout);
    }
    try {
      // The timeout reaches the builder only through the callback's getResource, which receives it
      // together with the application.
      OkHttpClient.Builder builder = NetManager.getInstance().createDefaultBuilder(NetManager.getInstance().getCallback().getResource(AppProxy.getInstance().getApplication(), timeout));
      OkHttpClient client = builder.build();
      clientCache.put(timeout, client);
      return client;
    } catch (Throwable t) {
      AdapterCore.getLogHandler().e(TAG,
          NativeCipher.applyKey("2E16121707033A1E3F010306351B1E101B035D1E18025E2A55300F161206021E181B551E0657", "uwvvwwuuw") + t, t);
      return new OkHttpClient();
    }
  }

  @Override
  public OkHttpClient createClient(int callTimeoutMill, int connectionTimeoutMill, int socketTimeoutMill) {
    // All three non-positive means nothing to override, so the shared client is returned; e.g.
    // createClient(0, -1, 0) returns getClient().
    if (callTimeoutMill <= 0 && connectionTimeoutMill <= 0 && socketTimeoutMill <= 0) {
      return this.getClient();
    }
    try {
      OkHttpClient sharedClient = NetManager.getInstance().client;
      // newBuilder starts from the shared client's settings and keeps its connection pool and
      // dispatcher, so only the timeouts set below differ.
      OkHttpClient.Builder builder = sharedClient.newBuilder();
      // Callers pass the connect, read and write timeouts in that order.
      if (callTimeoutMill > 0) {
        // A positive value overrides its timeout, a non-positive one keeps the shared value.
        // Example: createClient(5000, 0, 2000) sets connect to 5000 ms and write to 2000 ms, and
        // leaves read unchanged.
        builder.connectTimeout(callTimeoutMill, TimeUnit.MILLISECONDS);
      }
      if (connectionTimeoutMill > 0) {
        builder.readTimeout(connectionTimeoutMill, TimeUnit.MILLISECONDS);
      }
      if (socketTimeoutMill > 0) {
        builder.writeTimeout(socketTimeoutMill, TimeUnit.MILLISECONDS);
      }
      return builder.build();
    } catch (Throwable t) {
      AdapterCore.getLogHandler().e(TAG,
          NativeCipher.applyKey("2C1411140702391C3E030105361B1F1319025F1C1B015B1F18035A1E1B015C2A56330F151205011C1818561E0557", "wuuuwvvwv") + t, t);
      return new OkHttpClient();
    }
  }

  @Override
  public OkHttpClient createClientWithTimeouts(int connectTimeout, int readTimeout, int writeTimeout, int callTimeout) {
    try {
      // Built like getClientWithTimeout but with -1 passed to getResource and no caching, so each
      // call returns a new client.
      OkHttpClient.Builder builder = NetManager.getInstance().createDefaultBuilder(
          NetManager.getInstance().getCallback().getResource(AppProxy.getInstance().getApplication(), -1));
      return builder.build();
    } catch (Throwable t) {
      AdapterCore.getLogHandler().e(TAG,
          NativeCipher.applyKey("2C17121607033A1C3F030206341B1E1019035F1F18035B1E1B035B1E18025B1E19015E2A57330E141207011E1819561F0457", "wvvwwwuww") + t, t);
      return new OkHttpClient();
    }
  }

  @Override
  public Retrofit getRetrofit() {
    // Pairs the shared client with the base URL from NetManager's config.
    return createRetrofit(getClient());
  }

  @Override
  public Retrofit getRetrofitForBaseUrl(String baseUrl) {
    OkHttpClient client = this.getClient();
    // Order matters: Retrofit uses the first factory that returns a converter, so
    // ResponseConverterFactory is tried first, then the converter built with Xml.class, and the
    // Gson factory last because it accepts any type.
    Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(new ResponseConverterFactory())
            .addConverterFactory(new ConverterBuilder.Builder().add(Xml.class, SimpleXmlConverterFactory.create()).build())
            .addConverterFactory(new ConfigConverterFactory(NetManager.getInstance().config.gson))
            .addConverterFactory(GsonConverterFactory.create(NetManager.getInstance().config.gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    return builder.build();
  }

  @Override
  public Retrofit createRetrofitForBaseUrl(String baseUrl, OkHttpClient client) {
    // Same converter and call adapter chain as getRetrofitForBaseUrl but with the caller's client,
    // for example one from createClient.
    Retrofit.Builder builder = new Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(new ResponseConverterFactory())
        .addConverterFactory(new ConverterBuilder.Builder().add(Xml.class, SimpleXmlConverterFactory.create()).build())
        .addConverterFactory(new ConfigConverterFactory(NetManager.getInstance().config.gson))
        .addConverterFactory(GsonConverterFactory.create(NetManager.getInstance().config.gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    return builder.build();
  }

  @Override
  public Retrofit createRetrofit(OkHttpClient client) {
    // config.baseUrl is read on every call, so instances built later pick up a changed base URL.
    Retrofit.Builder builder = new Retrofit.Builder()
        .baseUrl(NetManager.getInstance().config.baseUrl)
        .client(client)
        .addConverterFactory(new ResponseConverterFactory())
        .addConverterFactory(new ConverterBuilder.Builder().add(Xml.class, SimpleXmlConverterFactory.create()).build())
        .addConverterFactory(new ConfigConverterFactory(NetManager.getInstance().config.gson))
        .addConverterFactory(GsonConverterFactory.create(NetManager.getInstance().config.gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

    return builder.build();
  }

  @Override
  public void setHeaders(ConcurrentHashMap<String, String> headers) {
    sharedHeaders = headers;
  }

  @Override
  public ConcurrentHashMap<String, String> getHeaders() {
    // Returns the live shared map, so changes made through it are seen by every instance.
    return sharedHeaders;
  }

  @Override
  public int getMaxRetries() {
    // Callers of NetworkProvider are told that zero retries apply.
    return 0;
  }

  @Override
  public void reset() {
    // No-op
  }
}
