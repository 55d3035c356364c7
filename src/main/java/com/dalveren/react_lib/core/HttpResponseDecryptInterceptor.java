/*
 * Decrypts OkHttp response bodies for requests that carry a key header. The key is stripped from
 * the outgoing request, and without one the reply passes through unchanged. With a key, the shared
 * static strategy decides, in order, whether to tag the reply with a retry-reason header or to
 * replace its encrypted JSON body with plaintext. setDecryptStrategy and setUseAlternateCipher
 * change this for every instance at once.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class HttpResponseDecryptInterceptor implements Interceptor {

    public static final String TAG = "HttpResponseDecryptInterceptor";

    /**
     * Request header holding the per-call key; intercept removes it before sending and uses its
     * value to decrypt the reply.
     */
    public static final String AES_KEY_HEADER = "aes-key";
    /**
     * Response header added by withRetryReason; its value is either the HTTP status code or one of
     * the two RETRY_ constants below.
     */
    public static final String RETRY_REASON_HEADER = "retry-reason";
    public static final int RETRY_EMPTY_BODY = 5;
    public static final int RETRY_PARSE_ERROR = 6;
    // selects AesDecryptorV2 instead of CryptoUtils for decryption
    public static boolean useAlternateCipher = false;
    /**
     * Each check forwards to the static method of the same name in DecryptStrategyDefaults,
     * passing this object first. When the field is null, all three checks in intercept are skipped
     * and the response is returned as received.
     */
    public static DecryptStrategy decryptStrategy = new DecryptStrategy() {
        @Override
        public boolean isRetryableCode(int code) {
            return DecryptStrategyDefaults.isRetryableCode(this, code);
        }

        @Override
        public boolean shouldEncrypt(Request request) {
            return DecryptStrategyDefaults.shouldEncrypt(this, request);
        }

        @Override
        public Response retry(Interceptor.Chain chain, int retryCount) throws IOException {
            return DecryptStrategyDefaults.retry(this, chain, retryCount);
        }

        @Override
        public boolean isCacheable(Response response) {
            return DecryptStrategyDefaults.isCacheable(this, response);
        }

        @Override
        public boolean isAllowedHost(String body) {
            return DecryptStrategyDefaults.isAllowedHost(this, body);
        }
    };

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        String aesKey = request.header(AES_KEY_HEADER);
        // The key is read before the header is removed, so the value stays available for
        // decryption while the sent request no longer carries it.
        request = request.newBuilder()
                .removeHeader(AES_KEY_HEADER)
                .build();
        Response response = chain.proceed(request);
        if (TextUtils.isEmpty(aesKey)) {
            return response;
        }
        // peekBody copies the bytes into a separate body and leaves the original unconsumed, so
        // the response returned later can still be read.
        ResponseBody responseBody = response.peekBody(Integer.MAX_VALUE);
        String bodyString = responseBody.string();
        int code = response.code();
        // The first matching check wins: body check, then retryable status, then decryption. The
        // first two tag the reply with its HTTP status, so a retryable 503 gets retry-reason 503.
        if (decryptStrategy != null && decryptStrategy.isAllowedHost(bodyString)) {
            AdapterCore.getLogHandler().d(TAG, "handleResponse");
            return withRetryReason(response, code);
        }

        if (decryptStrategy != null && decryptStrategy.isRetryableCode(code)) {
            AdapterCore.getLogHandler().d(TAG, "code:" + code + " need auto retry by unencrypt");
            return withRetryReason(response, code);
        }

        if (decryptStrategy != null && decryptStrategy.isCacheable(response)) {
            AdapterCore.getLogHandler().d(TAG, "Response had been encrypted.");
            responseBody = response.peekBody(Integer.MAX_VALUE);
            bodyString = responseBody.string();
            if (TextUtils.isEmpty(bodyString)) {
                AdapterCore.getLogHandler().w(TAG, "Response body is empty.");
                return withRetryReason(response, RETRY_EMPTY_BODY);
            }

            // read response body and decrypt it
            MediaType mediaType = responseBody.contentType();
            if (!TextUtils.isEmpty(bodyString)) {
                try {
                    // Only the "encrypted" string field of a JSON object is decrypted; if it is
                    // absent or empty, the original response falls through unchanged. Any
                    // exception from parsing or decrypting yields retry-reason 6.
                    JSONObject jsonObject = new JSONObject(bodyString);
                    String data = jsonObject.optString("encrypted");
                    if (!TextUtils.isEmpty(data)) {
                        String plainText;
                        if (useAlternateCipher) {
                            plainText = AesDecryptorV2.processWithKey(data, aesKey, true);
                        } else {
                            plainText = CryptoUtils.decrypt(data, aesKey, "AES/CBC/PKCS5Padding");
                        }

                        AdapterCore.getLogHandler().d(TAG, "Response plainText:" + plainText.length());
                        // The plaintext replaces the body under the original content type, and
                        // status and headers are kept.
                        ResponseBody body = ResponseBody.create(mediaType, plainText);
                        return response.newBuilder().body(body).build();
                    }
                } catch (Exception e) {
                    AdapterCore.getLogHandler().w(TAG, "Response can not be parse.");
                    return withRetryReason(response, RETRY_PARSE_ERROR);
                }
            } else {
                AdapterCore.getLogHandler().w(TAG, "Response body is empty.");
                response = withRetryReason(response, RETRY_EMPTY_BODY);
            }
        }

        return response;
    }

    /**
     * Uses addHeader, so a retry-reason header already on the response stays next to the new one.
     */
    public final Response withRetryReason(Response response, int retryReason) throws IOException {
        if (decryptStrategy != null) {
            return response.newBuilder().addHeader(RETRY_REASON_HEADER, String.valueOf(retryReason)).build();
        } else {
            return response;
        }
    }

    public static void setDecryptStrategy(DecryptStrategy decryptStrategy) {
        HttpResponseDecryptInterceptor.decryptStrategy = decryptStrategy;
    }

    public static void setUseAlternateCipher(boolean useAlternateCipher) {
        HttpResponseDecryptInterceptor.useAlternateCipher = useAlternateCipher;
    }
}
