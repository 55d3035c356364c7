/*
 * Singleton that sends POST requests, such as tracking events, through one HttpClient2.
 * resetHeaders fills a shared map of default header pairs: decoded names paired with device model,
 * brand, SDK version, status code and a fresh random UUID. createHeaders copies these pairs into a
 * new builder for reportEvent, postDefault, postToBase and postDefended. setAppId derives the base
 * URL that reportEvent and postToBase prepend to decoded paths. Every post reaches doPost, which
 * builds an HttpRequest, enqueues it and maps the outcome onto HttpCallback. Until resetHeaders
 * runs, the defaults are empty, and until setAppId runs, base-URL posts use only the path.
 */
package com.dalveren.shpssdk.tracking;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.shpssdk.SHPSSDK;
import com.dalveren.shpssdk.net.upload.task.UploadCallback;
import com.dalveren.shpssdk.network.util.TaskExecutor;
import com.dalveren.shpssdk.io.RequestBody2;
import com.dalveren.shpssdk.network.util.HttpResponse;
import com.dalveren.shpssdk.network.ssl.BaseConnection;
import com.dalveren.shpssdk.tracking.http.Headers2;
import com.dalveren.shpssdk.tracking.http.HttpRequest;
import com.dalveren.shpssdk.codec.XorHexCodec;
import com.dalveren.shpssdk.deviceinfo.RiskTokenManager;
import com.dalveren.shpssdk.deviceinfo.DeviceInfo3;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManager;

public class TrackingClient {

    private static final String TAG = "vvvuuwvww";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile TrackingClient instance;

    private String appId;
    private String baseUrl;

    private final HttpClient2 httpClient;
    /**
     * A ConcurrentHashMap rejects null keys and values, so every value added by resetHeaders must
     * be non-null.
     */
    private final ConcurrentHashMap<String, String> defaultParams = new ConcurrentHashMap<>();

    private TrackingClient() {
        httpClient = new HttpClient2();
    }

    /**
     * A fresh builder for each request keeps per-request headers out of the shared defaults.
     */
    private Headers2.Builder createHeaders() {
        Headers2.Builder headers2 = new Headers2.Builder();
        for (Map.Entry<String, String> entry : defaultParams.entrySet()) {
            headers2.add(entry.getKey(), entry.getValue());
        }
        return headers2;
    }

    public static TrackingClient getInstance() {
        if (instance == null) {
            synchronized (TrackingClient.class) {
                if (instance == null) {
                    instance = new TrackingClient();
                }
            }
        }
        return instance;
    }

    /**
     * Adds two headers with decoded names, the event id and the current epoch milliseconds, on top
     * of the defaults. A null base URL becomes an empty prefix, so the URL is then just the
     * decoded path.
     */
    public void reportEvent(int evtId, RequestBody2 body, final HttpCallback callback) {
        Headers2.Builder headers = createHeaders();
        headers.add(XorHexCodec.decodeXor("07180602210C0612", "wwuvuuvwu"), String.valueOf(evtId));
        headers.add(XorHexCodec.decodeXor("040C111002", "wvuuvvwuw"), String.valueOf(System.currentTimeMillis()));

        String url = (baseUrl == null ? "" : baseUrl) + XorHexCodec.decodeXor("5900455A061D07061315590410051A0501", "vvvuuuwuv");
        post(url, headers, body, callback);
    }

    public void post(String url, Headers2.Builder headers, RequestBody2 content, final HttpCallback callback) {
        // Uses a fixed 13000 ms timeout.
        doPost(url, headers, content, 13000, callback);
    }

    public void configureClient(HashMap<String, String> certificates, KeyManager[] managers) {
        // A null or empty certificate map leaves the SSL setup unchanged.
        if (certificates != null && certificates.size() > 0) {
            httpClient.configureKeyManagers(certificates, managers);
        }
    }

    public void init(Context context) {

    }

    public void postDefault(String url, RequestBody2 content, final HttpCallback callback) {
        post(url, createHeaders(), content, callback);
    }

    /**
     * 配置默认证书
     */
    public void configureDefaults(HashMap<String, String> certificates) {
        configureClient(certificates, null);
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        if (!TextUtils.isEmpty(appId)) {
            this.appId = appId;
            String tmp = appId.toLowerCase();
            // An appId starting, once lowercased, with either decoded prefix becomes the whole
            // base URL in lowercase. Otherwise a decoded prefix is put before the appId as given.
            // A null or empty appId changes neither field.
            if (tmp.startsWith(XorHexCodec.decodeXor("1E010307064D5958", "vuwwuwvwu")) || tmp.startsWith(XorHexCodec.decodeXor("1D0102064C5959", "uuvvvvvuw"))) {
                this.baseUrl = tmp;
            } else {
                this.baseUrl = XorHexCodec.decodeXor("1F030206054D5858", "wwvvvwwww") + appId;
            }
        }
    }

    /**
     * 执行后台任务
     *
     * @param runnable 任务
     */
    public void execute(Runnable runnable) {
        // A null task is ignored, and nothing runs if the client has no executor.
        if (runnable == null) {
            return;
        }
        TaskExecutor executor = httpClient.getExecutor();
        if (executor != null) {
            executor.execute(runnable);
        }
    }

    public void resetHeaders(HashMap<String, String> extraHeaders) {
        // Clearing first drops every header from earlier calls. extraHeaders are added last, so a
        // key matching a default overrides it.
        defaultParams.clear();
        defaultParams.put(XorHexCodec.decodeXor("35181902101B0258210F0712", "vwwvuuvuu"), XorHexCodec.decodeXor("01120D0159051A171F1B", "uwuuvuvvv"));
        // Each reset produces a new random identifier.
        defaultParams.put(XorHexCodec.decodeXor("041E180712105A02071615121E13", "wvwwwuwvu"), UUID.randomUUID().toString());
        defaultParams.put(XorHexCodec.decodeXor("1406063F13", "uvvvwvuuu"), "" + RiskTokenManager.getInstance().getStatusCode());
        defaultParams.put(XorHexCodec.decodeXor("05121C211204041E1918", "vvwwwvwwv"), XorHexCodec.decodeXor("434E4542", "wwuvvwvvv"));
        defaultParams.put(XorHexCodec.decodeXor("1A04", "uwvvvvuvw"), XorHexCodec.decodeXor("161812051A1C13", "wvvwuuwuw"));
        defaultParams.put(XorHexCodec.decodeXor("1806011204", "wuwwvvuuu"), "" + DeviceInfo3.getSdkVersion());
        defaultParams.put(XorHexCodec.decodeXor("1A19121219", "wvvwuwwuw"), DeviceInfo3.getModel());
        defaultParams.put(XorHexCodec.decodeXor("1405171912", "vwvwvuvuw"), DeviceInfo3.getBrand());

        if (extraHeaders != null && !extraHeaders.isEmpty()) {
            defaultParams.putAll(extraHeaders);
        }
    }

    public void doPost(String url, Headers2.Builder headers, RequestBody2 content, int timeout, final HttpCallback callback) {
        // A null or empty URL reports code -1 with a decoded message and sends nothing.
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onError(-1, XorHexCodec.decodeXor("3E18050155321A07030F", "vwvuuwwww"));
            }
            return;
        }
        HttpRequest request = new HttpRequest.HttpRequestBuilder()
                .url(url)
                .method(BaseConnection.Method.POST)
                .headers(headers)
                .body(content)
                .timeout(timeout)
                .build();
        httpClient.newCall(request).enqueue(new UploadCallback() {
            @Override
            public void onError(Exception e) {
                if (callback != null) {
                    // Transport exceptions arrive as code -919 with the exception's text.
                    callback.onError(-919, e.toString());
                }
            }

            @Override
            public void onSuccess(HttpResponse response) {
                if (callback == null) {
                    return;
                }
                int statusCode = response.getStatusCode();
                // Only exactly 200 counts as success. For example, 201 or 204 goes to onError with
                // that status and the response's string form.
                if (statusCode == 200) {
                    callback.onResponse(response);
                } else {
                    callback.onError(statusCode, response.toString());
                }
            }
        });

    }

    public void postDefended(String url, RequestBody2 body, HttpCallback callback) {
        // The decoded suffix is added first, so requestDefense signs the same URL that is posted.
        // Its header pairs, built from that URL and the body's bytes in the platform charset, are
        // added over the defaults. body must be non-null, and the timeout is 5000 ms.
        String dstUrl = url + XorHexCodec.decodeXor("5A1B1F1B1E5A0506", "uvvuwuwvw");
        Headers2.Builder headers = createHeaders();
        Map<String, String> defences = SHPSSDK.getInstance().requestDefense(dstUrl, body.asString().getBytes());
        for (Map.Entry<String, String> entry : defences.entrySet()) {
            headers.add(entry.getKey(), entry.getValue());
        }
        doPost(dstUrl, headers, body, 5000, callback);
    }

    public void postToBase( RequestBody2 body, HttpCallback callback) {
        // Posts to the base URL plus a decoded path with the default headers and the 13000 ms
        // timeout of post.
        String url = (baseUrl == null ? "" : baseUrl) + XorHexCodec.decodeXor("5A00455915181B111F12", "uvvvvwuwv");
        postDefault(url, body, callback);
    }

    public static final class ParamKeys {
        /**
         * Each key is decoded once, when this nested class initializes.
         */
        public static final String KEY_PRIMARY = XorHexCodec.decodeXor("58034559041F050610145A041307180701", "wuvvwwuuu");
        public static final String KEY_SECONDARY = XorHexCodec.decodeXor("5800465814181B111C10", "wvuwwwuwu");
        public static final String KEY_TERTIARY = XorHexCodec.decodeXor("5A1B1F1B1F5A0706", "uvvuvuuvu");

        private ParamKeys() {
        }
    }

    /**
     * TYPE_OTHER is 3 and TYPE_ETHERNET is 4, so the values do not follow declaration order.
     */
    public static final class NetworkType2 {
        public static final int TYPE_NONE = 0;
        public static final int TYPE_WIFI = 1;
        public static final int TYPE_MOBILE = 2;
        public static final int TYPE_ETHERNET = 4;
        public static final int TYPE_OTHER = 3;
    }


}
