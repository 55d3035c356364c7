/*
 * Logs traffic at debug level under the OkRouter tag for two pipelines. handle logs a router
 * request and its result, and intercept logs an OkHttp call's method, URL and status code.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * An interceptor logging request and response
 */
public class LoggingInterceptor extends BaseInterceptor implements Interceptor {
  private static final String TAG = "OkRouter";

  @Override
  public RouteResult handle(RequestProvider requestProvider) {
    Request3 request = requestProvider.getRequest();
    AdapterCore.getLogHandler().d(TAG, "---Router request is---");
    AdapterCore.getLogHandler().d(TAG, request.toString());
    // The result is read from getRequestConfig and returned unchanged; this interceptor never
    // alters or replaces it.
    RouteResult response = requestProvider.getRequestConfig();
    if (response!= null) {
      AdapterCore.getLogHandler().d(TAG, "---OkRouter response is: " + response + "---");
    } else {
      AdapterCore.getLogHandler().d(TAG, "---OkRouter response is null---");
    }
    return response;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    okhttp3.Request request = chain.request();
    AdapterCore.getLogHandler().d(TAG, "---Http request is: " + request.method() + " " + request.url() + "---");
    // If proceed throws IOException, the exception propagates and no response line is logged.
    Response response = chain.proceed(request);
    AdapterCore.getLogHandler().d(TAG, "---Http response is: " + response.code() + " " + request.url() + "---");
    return response;
  }
}
