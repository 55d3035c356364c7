/*
 * Describes one HTTP call assembled by RequestBuilder, builds the OkHttp request for its method,
 * and runs it on the network directly or after a NetworkResultCache lookup by CacheRequestTask, as
 * requestMode selects. Responses are read as a JSON object into an SSZNetWorkResult. A zero status
 * may be cached and goes to the callback's handleResult, while transport, body and JSON failures
 * and non-zero statuses go to onError. With callbackOnMain both reach the callback through the
 * main-thread handler; otherwise they run on the thread that produced them. A static tag map
 * groups request tags so a group of calls can be cancelled together.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.GsonBuilder;
import com.dalveren.sz.mediasdk.network.SSZNetWorkResult;
import com.dalveren.sz.mediasdk.ui.uti.PictureFileUtils;
import com.dalveren.sz.mediasdk.util.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkRequest2 {

    /**
     * Method names are compared case-sensitively with equals in execute, dispatchByMode, build and
     * addCsrfToken. RequestBuilder's setters store one of these four.
     */
    public static final String GET = "get";
    public static final String POST = "post";
    public static final String PUT = "put";
    public static final String DELETE = "delete";

    public static final String API_VERSION = "1.0.0";

    /**
     * Content type for each JSON body built here, including the fallback made from jsonString.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse(
        "application/json; charset=utf-8");

    public static int connectTimeout = 30;
    public static int readTimeout = 30;
    public static int writeTimeout = 30;

    /**
     * Maps a group tag (extraTag in setTagged) to the request tags registered under it.
     * registerTag and cancelByTag guard it by synchronizing on the map itself. An entry that
     * cancelByTag set to null is treated as absent on the next registration.
     */
    public static final HashMap<String, HashSet<String>> requestTagMap = new HashMap<>();

    /**
     * Built once when the class loads, so RuntimeRegistry's config must already be available by
     * then. newBuilder shares the base client's dispatcher and connection pool, so executeAsync's
     * executor and cancelCalls work on the same queue as the base client.
     */
    public static OkHttpClient httpClient = RuntimeRegistry.getConfig().getHttpClientFactory().getOkHttpClient()
        .newBuilder()
        .pingInterval(10, TimeUnit.SECONDS)
        .build();

    /**
     * Main-thread handler used for each callbackOnMain delivery and for posting
     * NetworkFallbackRunnable.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public Context context;
    public String url;
    public String method;
    public Map<String, String> headers;
    /**
     * Params as JSON text, built by RequestBuilder.build. It is sent only as the PUT or POST
     * fallback body, when useJsonBody is set and body yields no JSON.
     */
    public String jsonString;
    public Map<String, String> formParams;
    /**
     * Read by CacheRequestTask and written after a successful response when useParser is set. For
     * non-GET modes 1, 2, 4 and 5, which reach get or put, it must be non-null.
     */
    public NetworkResultCache parser;
    public boolean showLoading;
    public String cacheKey;
    /**
     * When positive, this is passed to parser.putWithTime with the result; zero or below stores
     * through plain put.
     */
    public int retryCount;
    /**
     * Chooses a JSON body over a multipart form body for POST and PUT, and decides whether DELETE
     * carries a body at all.
     */
    public boolean useJsonBody;
    /**
     * Serialized with Gson for JSON bodies and for the tracker. When null, POST and PUT fall back
     * to jsonString.
     */
    public Object body;
    /**
     * Maps field name to local path. buildFormBody resolves each path and ignores the key;
     * buildUploadBody uses the path as given and names the part by the key.
     */
    public Map<String, String> fileParams;
    public CacheControl cacheControl;
    public String tag;
    /**
     * Picks the cache and network path in dispatchByMode for non-GET methods. 0, the builder
     * default, matches no case, so nothing is sent and no callback runs.
     */
    public int requestMode;
    /**
     * 回调是否需要运行在主线程
     */
    public boolean callbackOnMain;
    /**
     * Receives the results and errors of requests started through execute.
     */
    public ResultCallback13<SSZNetWorkResult> callback;
    public ResultCallback13<Object> objectCallback;

    /**
     * Stores the arguments as given. The maps are the builder's own instances, so later changes
     * through the same RequestBuilder show up here, but not in jsonString, which is already text.
     */
    public NetworkRequest2(Context context, String url, String jsonString,
        Map<String, String> headers, Map<String, String> params, boolean showLoading,
        boolean callbackOnMain,
        NetworkResultCache parser,
        String cacheKey, int retryCount, boolean useJsonBody, Object body,
        ResultCallback13 callback13, ResultCallback13 objectCallback,
        Map<String, String> fileParams, String tag, CacheControl cacheControl,
        int requestMode, String method) {

        this.context = context;
        this.url = url;
        this.jsonString = jsonString;
        this.headers = headers;
        this.formParams = params;
        this.showLoading = showLoading;
        this.parser = parser;
        this.callbackOnMain = callbackOnMain;
        this.cacheKey = cacheKey;
        this.retryCount = retryCount;
        this.callback = callback13;
        this.objectCallback = objectCallback;
        this.cacheControl = cacheControl;
        this.fileParams = fileParams;
        this.tag = tag;
        this.requestMode = requestMode;
        this.method = method;
        this.useJsonBody = useJsonBody;
        this.body = body;
    }
    /**
     * Falls back to the URL. Without setCacheKey, two requests to the same URL with different
     * params read and write the same cache entry.
     */
    public final String getCacheKey() {
        return cacheKey != null ? cacheKey : url;
    }
    /**
     * Params, files and body are not used for GET: only the URL, headers, cache control and tag go
     * into it.
     */
    public Request buildGetRequest() {
        Request.Builder builder = newRequestBuilder();
        builder.get();
        return builder.build();
    }

    public Request buildPutRequest() {
        Request.Builder builder = newRequestBuilder();
        if (useJsonBody) {
            builder.put(buildJsonBodyOrString());
        } else {
            builder.put(buildFormBody());
        }
        return builder.build();
    }

    /**
     * With useJsonBody, buildJsonBody returns null when body is unset or serializes to an empty
     * string, and the DELETE then goes without a body. Without useJsonBody, params and files are
     * never sent.
     */
    public Request buildDeleteRequest() {
        Request.Builder builder = newRequestBuilder();
        if (useJsonBody) {
            builder.delete(buildJsonBody());
        } else {
            builder.delete();
        }
        return builder.build();
    }

    /**
     * Without useJsonBody, params go as multipart form parts rather than as the JSON in
     * jsonString.
     */
    public Request buildPostRequest() {
        Request.Builder builder = newRequestBuilder();
        if (useJsonBody) {
            builder.post(buildJsonBodyOrString());
        } else {
            builder.post(buildFormBody());
        }
        return builder.build();
    }
    /**
     * Returns null when body is null or serializes to an empty string. Callers that need a
     * non-null body use buildJsonBodyOrString.
     */
    public final RequestBody buildJsonBody() {
        if (body != null) {
            String bodyString = serializeBody();
            if (!TextUtils.isEmpty(bodyString)) {
                return RequestBody.create(JSON_MEDIA_TYPE, bodyString);
            }
        }
        return null;
    }

    /**
     * PUT and POST need a body: without a serialized body the raw JSON string, or an empty one, is
     * sent.
     */
    private RequestBody buildJsonBodyOrString() {
        RequestBody jsonBody = buildJsonBody();
        return jsonBody != null ? jsonBody : RequestBody.create(JSON_MEDIA_TYPE, jsonString != null ? jsonString : "");
    }

    /**
     * setType is repeated for each part but always sets FORM. build is reached only after at least
     * one part was added.
     */
    public final RequestBody buildFormBody() {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        boolean hasPart = false;
        // File parts are attached whether or not formParams is set. With no parts at all an
        // empty body is sent.
        if (formParams != null) {
            for (Map.Entry<String, String> entry : formParams.entrySet()) {
                builder.setType(MultipartBody.FORM)
                    .addFormDataPart(entry.getKey(), entry.getValue());
                hasPart = true;
            }
        }
        if (fileParams != null) {
            for (Map.Entry<String, String> e : fileParams.entrySet()) {
                // Paths go through resolvePath before the existence check. A missing file is
                // skipped without any error reaching the callback.
                String path = PictureFileUtils.resolvePath(e.getValue());
                File file = new File(path);
                if (!file.exists()) {
                    continue;
                }
                // Each file part is named "file" whatever its key in fileParams, so two files
                // produce two parts both named "file".
                builder.setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), new File(path)));
                hasPart = true;
            }
        }
        // MultipartBody.Builder.build throws when no part was added, which is why a zero-length
        // body is returned here instead.
        if (!hasPart) {
            return RequestBody.create(null, new byte[0]);
        }
        return builder.build();
    }

    /**
     * Multipart body with a "signpush" part and one part per existing file, named by its key.
     */
    public final RequestBody buildUploadBody() {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // The signpush part is always present, so build never sees an empty builder, even when
        // every file is missing.
        builder.setType(MultipartBody.FORM).addFormDataPart("signpush", "");
        if (fileParams != null) {
            for (Map.Entry<String, String> e : fileParams.entrySet()) {
                // Unlike buildFormBody, the path is used as given, without resolvePath.
                File file = new File(e.getValue());
                if (!file.exists()) {
                    continue;
                }
                builder.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), new File(e.getValue())));
            }
        }
        return builder.build();
    }

    //缓存处理

    /**
     * 通过key加载
     */
    public void executeAsync(final Request request, final ResultCallback13 resultCallback,
        final boolean fetchFromNetwork, final boolean useParser) {
        // The cache lookup runs on the shared client's dispatcher executor, off the caller's
        // thread. useParser only matters for the network leg: the lookup always reads parser.
        CacheRequestTask mCacheRequestTask = new CacheRequestTask(this, resultCallback,
            fetchFromNetwork, request, useParser);
        httpClient.dispatcher().executorService().submit(mCacheRequestTask);
    }

    /**
     * Cache hits pass no tracker, so deliverResult reports nothing for them. The callback still
     * receives fromSource, e.g. "from_cache".
     */
    public void onCacheHit(ResultCallback13 resultCallback, SSZNetWorkResult result, String fromSource) {
        dispatchResult(resultCallback, result, fromSource, null);
    }

    /**
     * 真正发起网络请求
     */
    public void executeNetwork(final Request request, final ResultCallback13 resultCallback, final boolean useParser) {

        // The tracker starts before enqueue with the serialized body, which is an empty string
        // when body is null. Each outcome below reports to it.
        final NetworkRequestTracker tracker = new NetworkRequestTracker();
        tracker.start(request, serializeBody());

        // enqueue returns at once. onFailure and onResponse run on OkHttp's threads, so callbacks
        // run there too unless callbackOnMain is set.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // The tracker gets -3 when the device reports no network and -2 otherwise. In both
                // cases the callback gets -100400 with an empty message.
                NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
                if (type == NetworkUtils.NetworkType.NETWORK_NO) {
                    tracker.reportFailure(-1, -1, -3, e.getMessage());
                } else {
                    tracker.reportFailure(-1, -1, -2, e.getMessage());
                }
                hideLoading();
                Logger9.logError(e, "network error :  url : " + url);
                if (resultCallback != null) {
                    notifyError(resultCallback, -100400, "");
                }
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                hideLoading();
                // The HTTP status is not checked. Any response with a body is parsed, and only the
                // JSON status field decides success.
                ResponseBody body = response.body();
                if (body == null) {
                    tracker.reportFailure(-1, -2, -999,"response body is null");
                    notifyError(resultCallback, -2, null);
                    return;
                }
                // string() reads the whole body and closes it, so the body can't be read again
                // below.
                String responseString = body.string();
                if (responseString == null) {
                    tracker.reportFailure(-1, -3, -999,"response body is empty");
                    notifyError(resultCallback, -3, null);
                    return;
                }

                // A blank body is reported the same way as a missing one.
                if (MediaUtils4.isNullOrEmptyString(responseString)) {
                    tracker.reportFailure(-1, -3, -999,"response body is empty");
                    notifyError(resultCallback, -3, null);
                    return;
                }
                // Stays 0 when none of the status keys exist, and checkResponse treats 0 as
                // success. The same value feeds the tracker reports below.
                int errorCode = 0;

                try {
                    JSONObject resultObject = new JSONObject(responseString);
                    SSZNetWorkResult mSSZNetWorkResult = new SSZNetWorkResult();
                    mSSZNetWorkResult.setResponseString(responseString);
                    // The first key present wins: {"code":5,"status":0} gives 5, because "status"
                    // is never read. A value getInt can't read as an int throws JSONException and
                    // ends in the -4 path.
                    if (resultObject.has("code")) {
                        errorCode = resultObject.getInt("code");
                    } else if (resultObject.has("status")) {
                        errorCode = resultObject.getInt("status");
                    } else if (resultObject.has("error")) {
                        errorCode = resultObject.getInt("error");
                    }
                    mSSZNetWorkResult.setStatus(errorCode);

                    String errorMessage = "";
                    // The message follows the same first-key-wins order. Absent keys leave an
                    // empty string, not null.
                    if (resultObject.has("msg")) {
                        errorMessage = resultObject.getString("msg");
                    } else if (resultObject.has("message")) {
                        errorMessage = resultObject.getString("message");
                    } else if (resultObject.has("error_msg")) {
                        errorMessage = resultObject.getString("error_msg");
                    }
                    mSSZNetWorkResult.setMsg(errorMessage);

                    String data = null;
                    // Without a "data" key, data stays null; deliverResult later substitutes an
                    // empty string for the tracker.
                    if (resultObject.has("data")) {
                        data = resultObject.getString("data");
                    }
                    mSSZNetWorkResult.setData(data);
                    // checkResponse already sends onError for a non-zero status, so the else
                    // branch only reports to the tracker.
                    if (checkResponse(errorCode, errorMessage, resultCallback)) {

                        // Only status-0 results are cached, under getCacheKey(), where a later
                        // lookup in modes 1, 2 or 5 can find them.
                        if (useParser) {
                            if (retryCount > 0) {
                                parser.putWithTime(getCacheKey(), mSSZNetWorkResult, retryCount);
                            } else {
                                parser.put(getCacheKey(), mSSZNetWorkResult);
                            }
                        }
                        Logger9.logDebug("PostStoryTask", "request success :  url : " + url);
                        dispatchResult(resultCallback, mSSZNetWorkResult, "from_network", tracker);
                    } else {
                        tracker.reportFailure(response.code(), errorCode, -999, errorMessage);
                    }
                } catch (JSONException e) {
                    // Text that isn't a JSON object, or a key holding the wrong type, ends here
                    // with code -4. The raw response text goes to the tracker.
                    notifyError(resultCallback, -4, null);
                    Logger9.logError(e, "realExcute onResponse error");
                    tracker.reportError(response.code(), errorCode, -1,e.getMessage(), responseString);
                }
            }
        });
    }
    /**
     * With callbackOnMain the delivery is posted, so it runs after the current main-thread message
     * even when called on the main thread. Otherwise it runs on the caller's thread: an OkHttp
     * thread for network results, or the executor thread for cache hits.
     */
    public void dispatchResult(final ResultCallback13 resultCallback,
        final SSZNetWorkResult result, final String fromSource, final @Nullable NetworkRequestTracker tracker) {
        if (callbackOnMain) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliverResult(resultCallback, result, fromSource, tracker);
                }
            });
        } else {
            deliverResult(resultCallback, result, fromSource, tracker);
        }
    }

    /**
     * Entry point after build. It builds the request for method and routes it with callback
     * through dispatchByMode.
     */
    public void execute() {
        final Request request;
        if (GET.equals(method)) {
            request = buildGetRequest();
        } else if (POST.equals(method)) {
            request = buildPostRequest();
        } else if (PUT.equals(method)) {
            request = buildPutRequest();
        } else if (DELETE.equals(method)) {
            request = buildDeleteRequest();
        } else {
            request = null;
        }
        dispatchByMode(request, callback);
    }
    public void dispatchByMode(Request request, ResultCallback13 resultCallback) {
        // GET ignores requestMode. It always goes straight to the network and never reads or
        // writes the cache. method must be non-null here, which build ensures by defaulting to
        // GET.
        if (method.equals(GET)) {
            executeNetwork(request, resultCallback, false);
            return;
        }
        // Flags are (fetchFromNetwork, useParser) for executeAsync and useParser for
        // executeNetwork. Mode 1 reads the cache, then fetches and stores. Mode 2 reads the cache,
        // then fetches without storing. Mode 3 fetches only. Mode 4 fetches and stores. Mode 5
        // reads the cache only, so a miss never calls back.
        switch (requestMode) {
            case 1:
                executeAsync(request, resultCallback, true, true);
                break;
            case 2:
                executeAsync(request, resultCallback, true, false);
                break;
            case 3:
                executeNetwork(request, resultCallback, false);
                break;
            case 4:
                executeNetwork(request, resultCallback, true);
                break;
            case 5:
                executeAsync(request, resultCallback, false, false);
                break;
            default:
                break;
        }
    }

    /**
     * Follows the same thread rule as dispatchResult. A null callback means the error is dropped.
     */
    public void notifyError(final ResultCallback13 resultCallback, final int errorCode, final String errorMessage) {
        if (callbackOnMain) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (resultCallback != null) {
                        resultCallback.onError(errorCode, errorMessage);
                    }
                }
            });
        } else {
            if (resultCallback != null) {
                resultCallback.onError(errorCode, errorMessage);
            }
        }
    }

    /**
     * Only 0 counts as success. Any other code, negatives included, is logged, sent to onError
     * with the server's message, and makes this return false.
     */
    public final boolean checkResponse(int errorCode, String errorMsg, ResultCallback13 resultCallback) {
        if (errorCode != 0) {
            Logger9.logDebug("PostStoryTask", "request failure : code : " + errorCode + " url : " + url + " msg : " + errorMsg);
            notifyError(resultCallback, errorCode, errorMsg);
            return false;
        }
        return true;
    }

    public final void deliverResult(ResultCallback13 callback, SSZNetWorkResult result,
        String fromSource, @Nullable NetworkRequestTracker tracker) {

        // A null callback counts as accepted. A false return is reported as a validation error with HTTP
        // 200 assumed. Cache hits pass a null tracker, so they are never reported.
        boolean callbackResult = callback == null || callback.handleResult(result, fromSource);
        if (tracker != null) {
            if (callbackResult) {
                tracker.reportSuccess();
            } else {
                String data = result.getData();
                tracker.reportError(200, 0, -1, "data validate error", data != null ? data : "");
            }
        }
    }
    public final void hideLoading() {
        if (showLoading) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }
    /**
     * Common base for all four methods. The tag set here is what cancelCalls matches against.
     */
    public Request.Builder newRequestBuilder() {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        addHeaders(builder, headers);
        addCacheControl(builder, cacheControl);
        addTag(builder, tag);
        return builder;
    }
    public final Request.Builder addHeaders(Request.Builder builder, Map<String, String> headers) {
        if (headers == null) {
            return builder;
        }
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.addHeader(e.getKey(), e.getValue());
        }
        return builder;
    }

    public final Request.Builder addCacheControl(Request.Builder builder, CacheControl cacheControl) {
        builder.cacheControl(cacheControl);
        return builder;
    }
    /**
     * Stores the String as the request tag. A call built with a null tag can never be matched by
     * cancelCalls.
     */
    public final Request.Builder addTag(Request.Builder builder, String tag) {
        if (tag == null) return builder;
        builder.tag(tag);
        return builder;
    }


    public static final class TrustAllCertificateManager implements X509TrustManager {
        @SuppressLint("TrustAllX509TrustManager")
        @Override
        public void checkClientTrusted(@Nullable2 X509Certificate[] chain, @Nullable2 String authType) throws CertificateException {}
        @SuppressLint("TrustAllX509TrustManager")
        @Override
        public void checkServerTrusted(@Nullable2 X509Certificate[] chain, @Nullable2 String authType) throws CertificateException {}
        @NotNull
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    /**
     * Returns null when getting or initialising the TLS context throws, so callers must handle a
     * null factory.
     */
    public static SSLSocketFactory createTlsSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // Default trust managers of the platform
            sc.init(null, null, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
        }
        return ssfFactory;
    }

    public static final class TrustAllHostnameVerifier implements HostnameVerifier {
        @SuppressLint("BadHostnameVerifier")
        @Override
        public boolean verify(@Nullable2 String hostname, @Nullable2 SSLSession session) {
            return true;
        }
    }
    /**
     * Creates a fresh client with OkHttp defaults. It shares no dispatcher with httpClient, so
     * cancelCalls and the tag map don't reach its calls.
     */
    public static OkHttpClient createTlsClient() {
        // Uses the platform's certificate and hostname verification
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        return builder.build();
    }

    /**
     * serializeSpecialFloatingPointValues lets NaN and infinite fields serialize instead of making
     * Gson throw. A new Gson instance is built on each call.
     */
    public final String serializeBody() {
        if (body != null) {
            GsonBuilder builder = new GsonBuilder();
            builder.serializeSpecialFloatingPointValues();
            return builder.create().toJson(body);
        }
        return "";
    }

    /**
     * Only POST does anything here. The same random UUID goes into the X-CSRFToken header and into
     * a csrftoken cookie saved for ApiConfig's base URL, not for this request's URL. If the base
     * URL doesn't parse, only the header is added. The outcome of the cookie save only reaches the
     * log.
     */
    public final void addCsrfToken(Request.Builder builder) throws IOException {
        final String token = UUID.randomUUID().toString();
        if (POST.equals(method)) {
            builder.addHeader("X-CSRFToken", token);
            String url = ApiConfig.getBaseUrl();
            String cookieStr = "csrftoken=" + token;
            HttpUrl httpUrl = HttpUrl.parse(url);
            HttpClientFactory httpClientFactory = RuntimeRegistry.getConfig().getHttpClientFactory();
            if (httpUrl != null) {
                httpClientFactory.saveCookie(url, Cookie.parse(httpUrl, cookieStr), new OnceCallback<Integer>() {
                    @Override
                    public void onFailure(int errorCode, @Nullable String errorMsg) {
                        ExceptionLogger.error("Net", errorMsg);
                    }
                    @Override
                    public void onSuccess(Integer result) {
                        ExceptionLogger.debug("Net", result + "");
                    }
                });
            }
        }
    }
    /**
     * Takes a group tag from setTagged and cancels the calls for each request tag registered under
     * it. It then sets the entry to null, so the group starts empty. For example,
     * setTagged("page","a") and setTagged("page","b") followed by cancelByTag("page") cancels
     * calls tagged "a" and "b". An empty or unknown group does nothing.
     */
    public static void cancelByTag(String tag) {
        if (TextUtils.isEmpty(tag)) return;
        synchronized (requestTagMap) {
            HashSet<String> hashSet = requestTagMap.get(tag);
            if (hashSet != null && hashSet.size()>0) {
                for (String t : hashSet) {
                    cancelCalls(t);
                }
                requestTagMap.put(tag, null);
            }
        }
    }
    /**
     * Scans queued calls, then running calls, on the shared dispatcher and matches them by equals
     * against request().tag(). A cancelled call ends in executeNetwork's onFailure, which reports
     * -100400 to the callback.
     */
    public static void cancelCalls(Object tag) {
        if (httpClient == null) {
            return;
        }
        if (tag == null) {
            return;
        }
        for (Call cl : httpClient.dispatcher().queuedCalls()) {
            if (tag.equals(cl.request().tag())) {
                cl.cancel();
            }
        }
        for (Call cl : httpClient.dispatcher().runningCalls()) {
            if (tag.equals(cl.request().tag())) {
                cl.cancel();
            }
        }
    }

    /**
     * Mutable holder of request settings. Each build reads and changes the builder's own maps, and
     * the built request keeps those same maps.
     */
    public static class RequestBuilder {
        public Map<String, String> params;
        public String url;
        public Map<String, String> headers;
        public Context context;
        public NetworkResultCache parser;
        public String method;
        public boolean showLoading;
        public boolean callbackOnMain;
        public String cacheKey;
        public int retryCount;
        public boolean useJsonBody;
        public Object body;
        public ResultCallback13<SSZNetWorkResult> callback;
        public ResultCallback13<Object> objectCallback;
        public String extraTag;
        public Map<String, String> fileParams;
        public String tag;
        public CacheControl cacheControl;
        public int mode;

        public RequestBuilder(Context context) {
            // Only the application context is kept. A null context throws NullPointerException
            // here.
            this.context = context.getApplicationContext();
        }

        public RequestBuilder setShowLoading() {
            this.showLoading = true;
            return this;
        }

        public RequestBuilder setCallbackOnMain() {
            this.callbackOnMain = true;
            return this;
        }

        public RequestBuilder setParser(NetworkResultCache parser) {
            this.parser = parser;
            return this;
        }

        public RequestBuilder setCacheKey(String cacheKey) {
            this.cacheKey = cacheKey;
            return this;
        }


        public RequestBuilder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public RequestBuilder setJsonBody() {
            this.useJsonBody = true;
            return this;
        }

        public RequestBuilder setBody(Object body) {
            this.body = body;
            return this;
        }

        /**
         * Joins host and path with no separator: host "a/" and path "b" give "a/b", while "a" and
         * "b" give "ab".
         */
        public RequestBuilder setVersionedUrl(String path, String host) {
            if (path == null || host == null) {
                throw new NullPointerException("请求链接错误");
            }
            this.url = String.format("%s%s", host, path);
            return this;
        }

        public RequestBuilder setUrl(String url) {
            Objects.requireNonNull(url, "请求链接不能为空");
            this.url = url;
            return this;
        }

        public RequestBuilder setCallback(ResultCallback13<SSZNetWorkResult> callback) {
            this.callback = callback;
            return this;
        }

        public RequestBuilder setObjectCallback(ResultCallback13<Object> callback) {
            this.objectCallback = callback;
            return this;
        }

        /**
         * A repeated key replaces the earlier value. build overwrites "client-info" in any case.
         */
        public RequestBuilder addHeader(String key, String value) {
            if (this.headers == null) {
                this.headers = new HashMap<>();
            }
            this.headers.put(key, value);
            return this;
        }

        /**
         * Params go to the multipart form and, as JSON, into jsonString. For POST, build
         * overwrites pushtime, network_type, system_os, system_version, app_version and
         * device_model.
         */
        public RequestBuilder addParam(String key, String value) {
            if (this.params == null) {
                this.params = new HashMap<>();
            }
            this.params.put(key, value);
            return this;
        }

        public RequestBuilder setGet() {
            method = GET;
            return this;
        }

        public RequestBuilder setPost() {
            method = POST;
            return this;
        }

        public RequestBuilder setPut() {
            method = PUT;
            return this;
        }

        public RequestBuilder setDelete() {
            method = DELETE;
            return this;
        }

        /**
         * 为请求绑定tag(即 [A-》B]关系)
         * 通过registerTag 中的extraTag 表示将要注册到的A
         * @param extraTag A
         * @param tag B
         */
        public RequestBuilder setTagged(String extraTag, String tag) {
            this.tag = tag;
            // Registration happens here, at configuration time, so the group holds the tag even if
            // build is never called.
            registerTag(extraTag, tag);
            return this;
        }
        /**
         * Registration is skipped when extraTag or tag is empty. The set is created on first use,
         * including after cancelByTag set the entry to null, and duplicate tags collapse into one.
         */
        public final void registerTag(String extraTag, String tag) {
            if (!TextUtils.isEmpty(extraTag) && !TextUtils.isEmpty(tag)) {
                synchronized (requestTagMap) {
                    HashSet<String> extraTagSet = requestTagMap.get(extraTag);
                    if (extraTagSet == null) {
                        extraTagSet = new HashSet<>();
                    }
                    extraTagSet.add(tag);
                    requestTagMap.put(extraTag, extraTagSet);
                }
            }
        }

        /**
         * A repeated fieldName replaces the earlier path.
         */
        public RequestBuilder addFile(String fieldName, String localPath) {
            if (fileParams == null) {
                fileParams = new HashMap<>();
            }
            fileParams.put(fieldName, localPath);
            return this;
        }

        /**
         * Merges into files already added, replacing any same keys. A null map throws from putAll.
         */
        public RequestBuilder addFiles(HashMap<String, String> fileParams) {
            if (this.fileParams == null) {
                this.fileParams = new HashMap<>();
            }
            this.fileParams.putAll(fileParams);
            return this;
        }

        public RequestBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Only modes 1 to 5 do anything in dispatchByMode, and GET ignores the mode entirely.
         */
        public RequestBuilder setMode(int mode) {
            this.mode = mode;
            return this;
        }
        public NetworkRequest2 build() {
            // POST adds timestamp, network and device fields to params. They are written into the
            // builder's own map, so calling build again refreshes pushtime and overwrites any
            // caller values with the same keys.
            if (POST.equals(method)) {
                if (params == null) {
                    params = new HashMap<>();
                }
                params.put("pushtime", String.valueOf(System.currentTimeMillis()));
                NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
                params.put("network_type", type.name());

                // getValue must return non-null here. A null link or id is sent as an empty
                // string.
                ContentInfo contentInfo = RuntimeRegistry.getConfig().getValueProvider().getValue();

                params.put("system_os", "Android");
                params.put("system_version", contentInfo.getLink() != null ? contentInfo.getLink() : "");
                params.put("app_version", contentInfo.getId() != null ? contentInfo.getId() : "");
                params.put("device_model", contentInfo.getCategory());
            }

            if (this.headers == null) {
                this.headers = new HashMap<>();
            }
            // Overwrites any "client-info" the caller added through addHeader.
            headers.put("client-info", MediaSdkUserAgent.buildUserAgent());

            // This default runs after the POST check, so a request with no method set never gets
            // the POST fields.
            if (TextUtils.isEmpty(method)) {
                method = GET;
            }

            String json = "";
            // jsonString is taken after the POST fields are added. A POST with addParam("k","v")
            // yields an object with k plus the six added keys.
            if (params != null) {
                JSONObject mJsonObj = new JSONObject(params);
                json = mJsonObj.toString();
            }
            if (cacheControl == null) {
                // Without an explicit setting, FORCE_NETWORK bypasses the HTTP cache. The
                // NetworkResultCache path is separate and unaffected.
                cacheControl = CacheControl.FORCE_NETWORK;
            }
            return new NetworkRequest2(context, url, json, headers, params, showLoading,
                callbackOnMain,
                parser,
                cacheKey,
                retryCount,
                useJsonBody,
                body,
                callback, objectCallback, fileParams, tag, cacheControl, mode, method);
        }
    }

    /**
     * Static pass-throughs to instance members. CacheRequestTask uses cacheKeyOf, isCallbackOnMain
     * and getMainHandler.
     */
    public static String urlOf(NetworkRequest2 request) {
        return request.url;
    }

    public static boolean checkResponseOf(NetworkRequest2 request, int errorCode, String errorMsg,
        ResultCallback13 resultCallback) {
        return request.checkResponse(errorCode, errorMsg, resultCallback);
    }

    public static int retryCountOf(NetworkRequest2 request) {
        return request.retryCount;
    }

    public static void hideLoadingOf(NetworkRequest2 request) {
        request.hideLoading();
    }

    public static String cacheKeyOf(NetworkRequest2 request) {
        return request.getCacheKey();
    }

    public static NetworkResultCache parserOf(NetworkRequest2 request) {
        return request.parser;
    }

    public static boolean isCallbackOnMain(NetworkRequest2 request) {
        return request.callbackOnMain;
    }

    public static void deliverResultOf(NetworkRequest2 request, ResultCallback13 resultCallback,
        SSZNetWorkResult result, String fromSource, NetworkRequestTracker tracker) {
        request.deliverResult(resultCallback, result, fromSource, tracker);
    }

    /**
     * Returns the live shared map. Code using it should synchronize on the map, as registerTag and
     * cancelByTag do.
     */
    public static HashMap getRequestTagMap() {
        return requestTagMap;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }
}
