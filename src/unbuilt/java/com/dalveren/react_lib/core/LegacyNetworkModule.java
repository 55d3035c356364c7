/*
 * Deprecated contract for a pluggable network module. It receives context, activity and low-memory
 * callbacks and can modify an OkHttpClient.Builder. It also supplies an Interceptor, an
 * EventListener factory and plugins.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

@Deprecated
public interface LegacyNetworkModule {

  List<?> getPlugins(Context context);

  OkHttpClient.Builder configureClient(OkHttpClient.Builder builder);

  void onAttach(Context context);

  void init(InitConfig config);

  void setUserAgent(String userAgent);

  void onActivityCreated(Activity activity);

  void onActivityDestroyed(Activity activity);

  void onLowMemory();

  Interceptor getInterceptor();

  EventListener.Factory getEventListenerFactory();
}
