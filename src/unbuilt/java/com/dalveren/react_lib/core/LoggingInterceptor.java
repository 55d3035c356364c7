package com.dalveren.react_lib.core;

/**
 * An interceptor logging request and response
 */
public class LoggingInterceptor extends BaseInterceptor {
  private static final String TAG = "OkRouter";

  @Override
  public RouteResult handle(RequestProvider requestProvider) {
    Request3 request = requestProvider.getRequest();
    Logger2.getInstance().d(TAG, "---Router request is---");
    Logger2.getInstance().d(TAG, request.toString());
    RouteResult response = requestProvider.getRequestConfig();
    if (response!= null) {
      Logger2.getInstance().d(TAG, "---OkRouter response is: %s---", response.toString());
    } else {
      Logger2.getInstance().d(TAG, "---OkRouter response is null---");
    }
    return response;
  }
}
