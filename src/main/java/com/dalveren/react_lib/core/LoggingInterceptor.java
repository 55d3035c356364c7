package com.dalveren.react_lib.core;

/**
 * An interceptor logging request and response
 */
public class LoggingInterceptor extends BaseInterceptor {
  private static final String TAG = "OkRouter";

  @Override
  public RouteResult handle(RequestProvider requestProvider) {
    Request3 request = requestProvider.getRequest();
    AdapterCore.getLogHandler().d(TAG, "---Router request is---");
    AdapterCore.getLogHandler().d(TAG, request.toString());
    RouteResult response = requestProvider.getRequestConfig();
    if (response!= null) {
      AdapterCore.getLogHandler().d(TAG, "---OkRouter response is: " + response + "---");
    } else {
      AdapterCore.getLogHandler().d(TAG, "---OkRouter response is null---");
    }
    return response;
  }
}
