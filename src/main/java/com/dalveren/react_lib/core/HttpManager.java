/*
 * A process-wide holder of OkHttp clients used to send JSON POST or plain GET requests. An
 * optional ClientSource, accepted once, supplies a primary and a secondary client that are cached
 * on the first non-null lookup. When neither is available, both lookups fall back to one lazily
 * built default client. requestJson delivers each outcome to a RequestCallback on the UI thread
 * and ends every path with onFinish.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.toolkit.util.ThreadUtils;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class HttpManager {
  /**
   * 30 seconds, applied to the connect, read and write timeouts of the default client.
   */
  public static final int TIMEOUT_MS = 30000;
  public static final String TAG = "HttpManager";

  /**
   * Only the first provider that has a non-null primary client is kept.
   */
  public ClientSource okHttpProvider = null;
  /**
   * Stays null while the provider returns null, so each later call asks the provider again.
   */
  public OkHttpClient primaryClient = null;
  public OkHttpClient secondaryClient = null;

  public OkHttpClient defaultClient = null;

  /**
   * Holder idiom: the JVM creates INSTANCE when this nested class is first loaded, which happens
   * on the first getInstance call.
   */
  public static class HttpManagerHolder {
    public static final HttpManager INSTANCE = new HttpManager();

    public static HttpManager getInstance() {
      return INSTANCE;
    }
  }

  public HttpManager() {}

  public static HttpManager getInstance() {
    return HttpManagerHolder.getInstance();
  }

  public void setOkHttpProvider(ClientSource provider) {
    // A null provider, or one whose primary client is null, is ignored without logging.
    if (provider != null && provider.getPrimaryClient() != null) {
      if (okHttpProvider != null && okHttpProvider.getPrimaryClient() != null) {
        // A second registration is rejected and only logged with the caller's stack trace, so the
        // first provider stays in place.
        AdapterCore.getLogHandler()
            .w(
                TAG,
                "recall setOkHttpProvider,call stack:",
                new Exception("").fillInStackTrace());
      } else {
        AdapterCore.getLogHandler()
            .d(TAG, "setOkHttpProvider:" + provider.getClass().getSimpleName());
        okHttpProvider = provider;
      }
    }
  }

  public void requestJson(String requestUrl, Map<String, ?> requestBody, final RequestCallback callback) {
    // 创建请求对象
    Request request;
    // A non-empty map becomes a JSON object sent by POST; entries that JSONObject rejects are
    // printed and skipped, and the remaining entries are still sent.
    if (requestBody != null && requestBody.size() > 0) {
      Iterator<? extends Map.Entry<String, ?>> it = requestBody.entrySet().iterator();
      JSONObject jobj = new JSONObject();
      while (it.hasNext()) {
        Map.Entry<String, ?> entry = it.next();
        try {
          jobj.put(entry.getKey(), entry.getValue());
        } catch (Throwable e) {
          e.printStackTrace();
        }
      }
      RequestBody body = RequestBody.create(MediaType.parse("application/json"), jobj.toString());
      request = (new Request.Builder()).url(requestUrl).post(body).build();
    } else {
      request = (new Request.Builder()).get().url(requestUrl).build();
    }

    // 创建一个请求任务，并放入队列里执行(异步)
    this.resolvePrimaryClient().newCall(request).enqueue(new Callback() {
      public void notifyFailure(RequestCallback callback, IOException e) {
        callback.onFail(e.getMessage());
        callback.onFinish();
      }

      public void notifySuccess(RequestCallback callback, String requestResult) {
        callback.onSuccess(requestResult);
        callback.onFinish();
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        // If reading the body throws, the callback receives onFail and onFinish instead.
        try {
          // Any status code, including error codes, reaches onSuccess with the full body text; the
          // body is read on the OkHttp callback thread before the result moves to the UI thread.
          final String requestResult = response.body().string();
          ThreadUtils.runOnUiThread(() -> notifySuccess(callback, requestResult));
        } catch (Throwable e) {
          e.printStackTrace();
          ThreadUtils.runOnUiThread(() -> {
            callback.onFail(e.getMessage());
            callback.onFinish();
          });
        }

      }

      @Override
      public void onFailure(Call call, IOException e) {
        // Connection errors, timeouts and cancellations arrive here and are forwarded to the UI
        // thread as the exception message.
        ThreadUtils.runOnUiThread(() -> notifyFailure(callback, e));
      }
    });
  }

  /**
   * Prefers the provider's primary client and otherwise uses the shared default client.
   */
  public OkHttpClient resolvePrimaryClient() {
    if (primaryClient == null) {
      if (okHttpProvider != null) {
        primaryClient = okHttpProvider.getPrimaryClient();
      }
    }

    if (primaryClient != null) {
      return primaryClient;
    } else {
      return getDefaultClient();
    }
  }

  public final OkHttpClient getDefaultClient() {
    // Built on first use and then reused by both the primary and the secondary fallback.
    if (defaultClient == null) {
      defaultClient = buildDefaultClient();
    }
    return defaultClient;
  }

  public final OkHttpClient buildDefaultClient() {
    Dispatcher dispatcher = new Dispatcher(ThreadUtils2.getDefaultExecutor());

    OkHttpClient.Builder builder = new OkHttpClient.Builder()
        .connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
        .readTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
        .writeTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
        .dispatcher(dispatcher)
        .retryOnConnectionFailure(true)
        .proxySelector(new ProxySelector() {
          @Override
          public List<Proxy> select(URI uri){
            // Delegates to the system default selector; if that throws, the request goes without a
            // proxy instead of failing.
            try {
              return getDefault().select(uri);
            } catch (Exception e) {
              AdapterCore.getLogHandler().e(TAG, "proxy select error", e);
              return Collections.singletonList(Proxy.NO_PROXY);
            }
          }

          @Override
          public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            getDefault().connectFailed(uri, sa, ioe);
          }
        });

    return builder.build();
  }

  public OkHttpClient resolveSecondaryClient() {
    if (secondaryClient == null) {
      if (okHttpProvider != null) {
        secondaryClient = okHttpProvider.getSecondaryClient();
      }
    }

    if (secondaryClient != null) {
      return secondaryClient;
    } else {
      return getDefaultClient();
    }
  }
}
