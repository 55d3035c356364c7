package com.dalveren.react_lib.core;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Processes a response within an interceptor chain. */
public interface ResponseProcessor {

  /**
   * Gets the chain, its response and timing values. An IOException thrown here propagates out of
   * the interceptor.
   */
  Response processResponse(
      Interceptor.Chain chain, Response response, int interceptStartTime, long interceptTimeoutMillis)
      throws IOException;
}
