/*
 * OkHttp interceptor that sends a request once, then passes the response to a replaceable
 * ResponseProcessor (DefaultRetryStrategy unless changed). That processor re-sends the request
 * while the response is unsuccessful. The retry count and delay come from mutable public fields
 * that intercept clamps before each call. Every chain that uses the getInstance singleton shares
 * these fields. When the call throws a SocketException, intercept refreshes NetworkState and may
 * notify a SocketErrorCallback before rethrowing the exception.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRetryInterceptor implements Interceptor {
  public static final String TAG = "HttpRetryInterceptor";
  public static final String RETRY_HEADER = "shopee-banking-retry";
  public static final int MAX_RETRIES_LIMIT = 5;
  public static final long MAX_DELAY_MS = 5000;

  public ResponseProcessor retryStrategy;
  /**
   * Defaults are 2 retries 1000 ms apart; intercept clamps these to at most 5 retries and 5000 ms.
   */
  public int maxRetries = 2;
  public long retryDelayMs = 1000;
  public SocketErrorCallback socketErrorCallback;

  public static HttpRetryInterceptor getInstance() {
    return InstanceHolder.getInstance();
  }

  public static class InstanceHolder {
    public static final HttpRetryInterceptor INSTANCE = new HttpRetryInterceptor();

    public static HttpRetryInterceptor getInstance() {
      return INSTANCE;
    }
  }

  public HttpRetryInterceptor() {
    retryStrategy = new DefaultRetryStrategy();
  }

  public void setSocketErrorCallback(SocketErrorCallback socketErrorCallback) {
    this.socketErrorCallback = socketErrorCallback;
  }

  public void setMaxRetries(int maxRetries) {
    this.maxRetries = maxRetries;
  }

  public void setRetryDelayMs(int retryDelayMs) {
    this.retryDelayMs = retryDelayMs;
  }

  public void setRetryStrategy(ResponseProcessor retryStrategy) {
    this.retryStrategy = retryStrategy;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    // The cap is local, so the field keeps its value: maxRetries 8 gives 5 retries and 2 stays 2.
    // With the default strategy, 0 or less means no retry.
    int retries = maxRetries > MAX_RETRIES_LIMIT ? MAX_RETRIES_LIMIT : maxRetries;
    // Unlike the retry cap, this clamp writes back into the shared field, so setRetryDelayMs(9000)
    // becomes 5000 on the first intercepted call and stays that way.
    if (retryDelayMs > MAX_DELAY_MS) {
      retryDelayMs = MAX_DELAY_MS;
    }

    try {
      Response response = chain.proceed(request);
      // processResponse runs inside the try, so exceptions from its re-sent calls also reach the
      // catch below, not just those from this first proceed.
      return retryStrategy.processResponse(chain, response, retries, retryDelayMs);
    } catch (Exception e) {
      AdapterCore.getLogHandler().d(TAG, "There are some problem in network", e);
      if (e instanceof SocketException) {
        NetworkState.refresh();
        // The callback runs only when one is set and NetworkState.isRetryAllowed(1) holds after
        // the refresh; the exception is rethrown either way.
        if (socketErrorCallback != null && NetworkState.isRetryAllowed(1)) {
          socketErrorCallback.onSocketError();
        }
      }
      throw e;
    }
  }

  /**
   * Returns the last response received, which can still be unsuccessful once retries are used up;
   * a delayMs of 0 retries without waiting.
   */
  public static class DefaultRetryStrategy implements ResponseProcessor {
    @Override
    public Response processResponse(Chain chain, Response response, int retries, long delayMs)
        throws IOException {
      Request request = chain.request();
      // Each retry sleeps on the calling thread, then closes the previous response before
      // proceeding again. With retries set to 2, that is at most 3 calls. An interrupt is logged
      // and the call is cancelled.
      while (retries > 0 && !response.isSuccessful()) {
        try {
          Thread.sleep(delayMs);
        } catch (InterruptedException e) {
          AdapterCore.getLogHandler().w(TAG, "retry interceptor InterruptedException", e);
          Thread.currentThread().interrupt();
          response.close();
          InterruptedIOException ioe = new InterruptedIOException("retry interrupted");
          ioe.initCause(e);
          throw ioe;
        }
        retries--;
        response.close();
        response = chain.proceed(request);
      }
      return response;
    }
  }

  public interface SocketErrorCallback {
    void onSocketError();
  }
}
