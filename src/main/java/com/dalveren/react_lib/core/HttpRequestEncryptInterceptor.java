package com.dalveren.react_lib.core;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A http request interceptor used to process AES encryption of plain text for api requests.
 *
 * Here's what you need to note:
 * 0、the encrypted body is sent as json in the field "encryptData";
 * 1、uses 'shopee-banking-needencrypt' in request header to decide whether need data encryption.
 * 2、add a 'aes-key' field to request header, for server use. The aes-key is also encrypted with
 * the rsa public key, and the encrypted aes-key is added as 'shopee-banking-encrypt' to request header.
 *
 */
public class HttpRequestEncryptInterceptor implements Interceptor {
    //indicate whether need to do data encryption
    public static final String HEADER_NEED_ENCRYPT = "shopee-banking-needencrypt";
    //aes-key
    public static final String HEADER_AES_KEY = "aes-key";
    //encrypted aes-key
    public static final String HEADER_ENCRYPT = "shopee-banking-encrypt";
    /**
     * version of the encryption sent with every encrypted request
     */
    public static final String HEADER_ENCRYPT_VERSION = "shopee-banking-encrypt-version";
    /**
     * indicates to client the reason for resend with plain text
     */
    public static final String HEADER_RETRY_REASON = "retry-reason";
    public static final int ERROR_AES_KEY = 1;
    public static final int ERROR_CIPHER = 2;
    public static final int ERROR_JSON = 3;
    public static final int ERROR_HEADER = 4;
    public static DecryptStrategy listener = null;
    public static final String TAG = "HttpRequestEncryptInterceptor";
    public static String version = "1630913359000";
    public static boolean useNewCipher = false;

    /**
     * default public key
     */

    public static String publicKey = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAKm2S22SDWrCUGMg4cCqxzfxY/mxLQhiI94CN1IWOmFmdFLkNsly/TZd/S623tz8J4LxczrMHKeNqEj1WaR1CyMCAwEAAQ==";

    @Override
    @NonNull
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        String needEncrypt = request.header(HEADER_NEED_ENCRYPT);
        if (!TextUtils.isEmpty(needEncrypt) && "true".equals(needEncrypt)) {
            AdapterCore.getLogHandler().d(TAG, "needEncrypt:" + request.url());
            Request.Builder newRequestBuilder = request.newBuilder();

            // let client decide whether to intercept this
            DecryptStrategy strategy = listener;
            if (strategy != null && !strategy.shouldIntercept(request)) {
                return chain.proceed(request);
            }

            String aesKey;
            try {
                aesKey = CryptoUtils.generateAesKey();
            } catch (Exception e) {
                AdapterCore.getLogHandler().w(TAG, "" + Log.getStackTraceString(e));
                return resendPlainText(chain, ERROR_AES_KEY);
            }
            if (TextUtils.isEmpty(aesKey)) {
                AdapterCore.getLogHandler().d(TAG, "The aesKey cannot be empty");
                return resendPlainText(chain, ERROR_AES_KEY);
            }

            if (request.body() != null) {
                MediaType contentType = request.body().contentType();
                okio.Buffer buffer = new okio.Buffer();
                request.body().writeTo(buffer);
                String oldJsonText = buffer.readUtf8();
                String cipherText;

                try {
                    // aes encrypt old body text
                    if (useNewCipher) {
                        cipherText = AesDecryptorV2.processWithKeyHalf(oldJsonText, aesKey, true);
                    } else {
                        cipherText = CryptoUtils.encryptAes(oldJsonText, aesKey, "AES/CBC/PKCS5Padding");
                    }

                } catch (Exception e) {
                    AdapterCore.getLogHandler().w(TAG, "" + Log.getStackTraceString(e));
                    return resendPlainText(chain, ERROR_CIPHER);
                }

                if (TextUtils.isEmpty(cipherText)) {
                    AdapterCore.getLogHandler().d(TAG, "The cipherText cannot be empty");
                    return resendPlainText(chain, ERROR_CIPHER);
                }

                try {
                    // json pack and fill cipherText to field "encryptData"
                    JSONObject json = new JSONObject();
                    json.put("encryptData", cipherText);
                    newRequestBuilder.method(request.method(), RequestBody.create(contentType, json.toString()));
                } catch (JSONException e) {
                    AdapterCore.getLogHandler().w(TAG, "" + Log.getStackTraceString(e));
                    return resendPlainText(chain, ERROR_JSON);
                }

            }

            try {
                // add a 'aes-key' field to request header; HttpResponseDecryptInterceptor reads it to
                // decrypt the response and removes it before the request goes out
                newRequestBuilder.addHeader(HEADER_AES_KEY, aesKey);
                String encrypted = CryptoUtils.encryptWithPublicKey(aesKey, publicKey);
                // add encrypted aes-key as 'shopee-banking-encrypt' to request header
                newRequestBuilder.addHeader(HEADER_ENCRYPT,
                        encrypted);
                // encryption version in request header
                newRequestBuilder.addHeader(HEADER_ENCRYPT_VERSION, version);
                // remove 'shopee-banking-needEncrypt'
                newRequestBuilder.removeHeader(HEADER_NEED_ENCRYPT);
            } catch (Exception e) {
                AdapterCore.getLogHandler().w(TAG, "" + Log.getStackTraceString(e));
                return resendPlainText(chain, ERROR_HEADER);
            }

            Response originalResponse = chain.proceed(newRequestBuilder.build());

            // server may ask to resend the request as plain text
            String retryReason = originalResponse.header(HEADER_RETRY_REASON);

            if (!TextUtils.isEmpty(retryReason) && TextUtils.isDigitsOnly(retryReason)) {
                originalResponse.close();
                return resendPlainText(chain, Integer.parseInt(retryReason));
            }

            return originalResponse;
        }

        return chain.proceed(request);
    }

    /**
     * resend the original request as plain text, letting the listener handle it first
     *
     * @param chain  interceptor chain
     * @param errorCode error code defined in interceptor or retry reason from server
     * @return http response
     * @throws IOException IOException
     */
    public final Response resendPlainText(@NonNull Chain chain, int errorCode) throws IOException {
        DecryptStrategy strategy = listener;
        if (strategy != null) {
            Response response = strategy.proceedWithCode(chain, errorCode);

            if (response != null) {
                AdapterCore.getLogHandler().d(TAG, "handleResendPlainTextReqWhenError by interface");
                return response;
            }
        }

        return chain.proceed(chain.request());
    }

    public static void setVersion(String version) {
        HttpRequestEncryptInterceptor.version = version;
    }

    public static void setUseNewCipher(boolean useNewCipher) {
        HttpRequestEncryptInterceptor.useNewCipher = useNewCipher;
    }

    public static String getPublicKey() {
        return HttpRequestEncryptInterceptor.publicKey;
    }

    public static String getVersion() {
        return HttpRequestEncryptInterceptor.version;
    }

    public static void setListener(DecryptStrategy listener) {
        HttpRequestEncryptInterceptor.listener = listener;
    }

    public static void setPublicKey(String publicKey) {
        HttpRequestEncryptInterceptor.publicKey = publicKey;
    }
}
