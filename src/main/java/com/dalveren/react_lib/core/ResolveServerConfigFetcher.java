/*
 * Fetches a signed, encrypted resolve-server configuration over HTTP and saves it into DnsManager.
 * doRequest passes canRequest's gates, ensures a shared OkHttp client exists and creates a fresh
 * AES key. It sends that key encrypted with the configured public key in a header and enqueues an
 * asynchronous POST. A 200 reply goes to handleSuccess, which decrypts with the same key and saves
 * the config only if its RSA signature verifies. Failures go to handleFail, which either retries
 * or starts a back-off; the static fields share status and failure state across every instance.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ResolveServerConfigFetcher {
    public static final String TAG = "ResolveServerConfigFetcher";
    public static final String HEADER_KEY = "shopee-banking-httpdns-key";
    public static final String HEADER_HOST = "Host";
    public static final String MEDIA_TYPE_JSON = "application/json";
    public static final String EMPTY_JSON = "{}";
    /**
     * This is the back-off window: once failCount exceeds maxFailCount, canRequest refuses
     * requests until 60000 ms after lastFailTime.
     */
    public static final long REQUEST_INTERVAL_MS = 60000L;
    public static final int HTTP_OK = 200;
    /**
     * Starts at 1, but handleFail replaces it with the degrade IP list size on every failure.
     */
    public static volatile int maxFailCount = 1;
    public static volatile int requestStatus;
    /**
     * At 0 the interval test passes from the start, since the current time is far beyond 60000 ms.
     */
    public static volatile long lastFailTime = 0;
    /**
     * Counts consecutive failed requests. A 200 reply, or crossing maxFailCount, resets it to 0.
     */
    public static AtomicInteger failCount = new AtomicInteger(0);

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_IN_PROGRESS = 1;

    public static class Holder {
        /**
         * Created when Holder is first initialized. The constructor stays public, but the state
         * that matters is static.
         */
        public static final ResolveServerConfigFetcher INSTANCE = new ResolveServerConfigFetcher();

        public static ResolveServerConfigFetcher get() {
            return INSTANCE;
        }
    }

    public static ResolveServerConfigFetcher getInstance() {
        return Holder.get();
    }

    public ResolveServerConfigFetcher() {

    }

    public void requestConfig() {
        AdapterCore.getLogHandler().i(TAG, "requestResolveServerConfig");
        ThreadUtils2.runOnWorker(this::doRequest);
    }

    private void doRequest() {
        if (!canRequest()) {
            return;
        }

        ensureOkHttpClient();

        try {
            // The status is marked in progress before any work, so a concurrent canRequest
            // refuses. The early return, the catch and both callbacks all set it back to idle.
            requestStatus = STATUS_IN_PROGRESS;
            // A new key is made for each request, and the callback captures this same value so
            // handleSuccess can decrypt the reply.
            String aesKey = CryptoUtils.generateAesKey();
            String publicKey = DnsManager.getInstance().getDnsConfig().getPublicKey();
            String requestUrl = ResolveUrlUtils.getResolveServerHost();
            AdapterCore.getLogHandler().i(TAG, "requestResolveServerConfig， requestUrl： " + requestUrl);

            // This early exit records no failure, so it neither retries nor starts the back-off.
            if (TextUtils.isEmpty(requestUrl) || TextUtils.isEmpty(aesKey) ||
                TextUtils.isEmpty(publicKey)) {
                AdapterCore.getLogHandler()
                        .w(TAG, "requestUrl or aesKey or publicKey is empty, return");
                requestStatus = STATUS_IDLE;
                return;
            }

            RequestBody body = RequestBody.create(MediaType.parse(MEDIA_TYPE_JSON), EMPTY_JSON);
            Request request = new Request.Builder().url(requestUrl)
                    .addHeader(HEADER_KEY, CryptoUtils.encryptWithPublicKey(aesKey, publicKey))
                    .addHeader(HEADER_HOST, DnsManager.getInstance().getDnsConfig().getServerHost())
                    .post(body).build();

            // enqueue returns at once, leaving requestStatus in progress until a callback runs.
            HttpDnsManager.getInstance().getOkHttpClient().newCall(request)
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(@NonNull Call call, @NonNull IOException e) {
                            AdapterCore.getLogHandler().e(TAG,
                                    "requestResolveServerConfig onFailure，catch IOException: ", e);
                            // Idle is set before handleFail, so a retry through requestConfig is
                            // not refused as still in progress.
                            setRequestStatus(STATUS_IDLE);
                            onRequestFailed(ResolveServerConfigFetcher.this);
                        }

                        @Override
                        public void onResponse(@NonNull Call call, @NonNull Response response) {
                            AdapterCore.getLogHandler()
                                    .i(TAG, "requestResolveServerConfig onResponse");
                            setRequestStatus(STATUS_IDLE);
                            if (response.code() == HTTP_OK) {
                                // handleSuccess catches its own errors. A 200 whose payload fails
                                // to decrypt or verify therefore still resets failCount and
                                // re-enables server lookup.
                                onRequestSuccess(ResolveServerConfigFetcher.this, response, aesKey);
                                //success,fail count set zero
                                getFailCount().set(0);
                                DnsManager.getInstance().setServerLookupDisabled(false);
                            } else {
                                // The body is not read on this path, so the response is closed
                                // before the failure is counted.
                                response.close();
                                onRequestFailed(ResolveServerConfigFetcher.this);
                            }
                        }
                    });
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "requestResolveServerConfig catch Exception: ", e);
            requestStatus = STATUS_IDLE;
        }
    }

    /**
     * The checks run in order, and only the first failing one is logged. For the last check,
     * lastFailTime 1,000,000 and now 1,030,000 gives 30,000 < 60,000, so the result is false; at
     * 1,060,000 it is true.
     */
    public final boolean canRequest() {
        boolean enableRequest;
        if (!DnsManager.getInstance().getDnsConfig().isHttpDnsEnable()) {
            enableRequest = false;
            AdapterCore.getLogHandler()
                    .i(TAG, "not enableRequest, cause isHttpDNSEnabled false");
        } else if (!NetworkStateUtils.isNetworkConnected(HttpDnsManager.getInstance().getContext())) {
            AdapterCore.getLogHandler().i(TAG, "not enableRequest, cause isNetworkConnected false");
            enableRequest = false;
        } else if (AppManager.getInstance().isStackEmpty()) {
            AdapterCore.getLogHandler().i(TAG, "not enableRequest, cause ActivityStack is Empty");
            enableRequest = false;
        } else if (requestStatus == STATUS_IN_PROGRESS) {
            AdapterCore.getLogHandler()
                    .i(TAG, "not enableRequest, cause REQUEST_STATUS_IN_PROGRESS");
            enableRequest = false;
        } else {
            enableRequest = System.currentTimeMillis() - lastFailTime >= REQUEST_INTERVAL_MS;
            if (!enableRequest) {
                AdapterCore.getLogHandler()
                        .i(TAG, "not enableRequest, cause REQUEST_FAILED_TIME_INTERVAL");
            }
        }

        return enableRequest;
    }

    public final void ensureOkHttpClient() {
        // Builds and stores a client only when none is set yet, with settings taken from
        // NetManager's callback for the manager's context.
        if (HttpDnsManager.getInstance().getOkHttpClient() == null) {
            AdapterCore.getLogHandler().i(TAG,
                    "ensureInitOkHttpClient, HttpDNS.getInstance().getOkHttpClient() is null, and generateOkHttpClient");
            OkHttpClientConfig netConfig = NetManager.getInstance().getCallback()
                    .getResource(HttpDnsManager.getInstance().getContext(), 0);
            OkHttpClient okHttpClient = NetManager.getInstance().buildClient(netConfig);
            HttpDnsManager.getInstance().setOkHttpClient(okHttpClient);
        }
    }

    public static int setRequestStatus(int status) {
        return requestStatus = status;
    }

    /**
     * These static bridges let the anonymous Callback reach the instance handlers of the outer
     * fetcher.
     */
    public static void onRequestFailed(ResolveServerConfigFetcher fetcher) {
        fetcher.handleFail();
    }

    public static void onRequestSuccess(ResolveServerConfigFetcher fetcher, Response response, String aesKey) {
        fetcher.handleSuccess(response, aesKey);
    }

    /**
     * Worked example with three degrade IPs: failures one and two retry at once, and the third
     * disables server lookup and retries. The fourth exceeds the limit, stamps lastFailTime,
     * resets the count and stops, so canRequest then waits 60 s. With an empty list, the first
     * failure already exceeds 0 and backs off.
     */
    public final void handleFail() {
        AdapterCore.getLogHandler().i(TAG, "requestResolveServerConfig handleFail");
        maxFailCount = ResolveUrlUtils.getResolveDegradeIpList().size();
        failCount.incrementAndGet();
        if (failCount.get() > maxFailCount) {
            AdapterCore.getLogHandler().i(TAG,
                    "current fail count is bigger than requestFailedMaxCount: " + maxFailCount);
            lastFailTime = System.currentTimeMillis();
            failCount.set(0);
        } else if (failCount.get() < maxFailCount) {
            AdapterCore.getLogHandler().i(TAG,
                    "current fail count small than requestFailedMaxCount: " + maxFailCount);
            requestConfig();
        } else {
            AdapterCore.getLogHandler().i(TAG,
                    "current fail count is equal requestFailedMaxCount: " + maxFailCount);
            // Lookup stays disabled until a later 200 reply sets it back to false in onResponse.
            DnsManager.getInstance().setServerLookupDisabled(true);
            requestConfig();
        }
    }

    public final void handleSuccess(Response response, String aesKey) {
        AdapterCore.getLogHandler().i(TAG, "requestResolveServerConfig handleSuccess");
        try {
            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                AdapterCore.getLogHandler()
                        .w(TAG, "requestResolveServerConfig, responseBody is null, return");
                return;
            }

            // string() reads the whole body. A null data field, bad JSON or a decryption error
            // throws here and is caught below, leaving the saved config untouched.
            ResolveResponse resolveResponse =
                    GsonUtils.jsonToObject(responseBody.string(), ResolveResponse.class);
            String httpdnsData = resolveResponse.data.httpdnsData;
            String decryptedHttpdnsData = CryptoUtils.decrypt(httpdnsData, aesKey, "AES/CBC/PKCS5Padding");
            HttpDnsConfig resolveServerConfig =
                    GsonUtils.jsonToObject(decryptedHttpdnsData, HttpDnsConfig.class);

            String sign = resolveResponse.data.httpdnsSign;
            String publicKey = DnsManager.getInstance().getDnsConfig().getPublicKey();
            AdapterCore.getLogHandler().i(TAG,
                    "receive HttpDNS decryptedHttpdnsData: " + decryptedHttpdnsData);

            // The signature is checked over the decrypted text with the same public key. On a
            // mismatch the config is dropped without a log entry.
            if (RsaSignatureUtil.verifySignature(decryptedHttpdnsData, sign, publicKey)) {
                Map<String, HttpDnsRecord> map = resolveServerConfig.resolve;
                if (map == null || map.values() == null) {
                    return;
                }

                // Each record is stamped with the time of receipt before the whole config is
                // saved.
                for (HttpDnsRecord hostResolveResult : resolveServerConfig.resolve.values()) {
                    hostResolveResult.domainResolveTimestamp = System.currentTimeMillis();
                }
                DnsManager.getInstance().saveResolveServerConfig(resolveServerConfig);
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler()
                    .e(TAG, "requestResolveServerConfig handleSuccess, catch Exception: ", e);
        }
    }

    /**
     * Returns the shared counter itself, so any change a caller makes affects handleFail's
     * counting.
     */
    public static AtomicInteger getFailCount() {
        return failCount;
    }
}
