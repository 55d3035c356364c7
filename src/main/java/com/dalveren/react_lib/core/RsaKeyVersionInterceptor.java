/*
 * An OkHttp interceptor that inspects responses without altering them, returning the very response
 * it received on every path. After the call it reads a header holding a JSON map of per-business
 * RSA key versions and hands each entry to RSAKeyManager. Only when that header is present does it
 * peek the body and parse it as BaseV2Resp. It then logs a warning when the parsed code equals
 * WARN_CODE.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.net.resp.BaseV2Resp;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dalveren.bke.digitalbank.container.base.rn.module.net.RSAKeyManager;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RsaKeyVersionInterceptor implements Interceptor {
    public static final String VERSION_HEADER = StringDecoder.applyKey("051D190513135B1417181E1F1B115B1403051F1B1306055B131815040C06015B001304051F1A18", "vuvuvvvvv");
    public static final String WARN_CODE =  StringDecoder.applyKey("42424247444746", "vvwwuwvwu");
    public static final String TAG = RsaKeyVersionInterceptor.class.getSimpleName();

    @NonNull
    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response;

        try {
            // Failures are logged and rethrown, so the caller still sees the exception.
            response = chain.proceed(request);
        } catch (Exception ce) {
            AdapterCore.getLogHandler().d(TAG, "response has Interrupted.", ce);
            throw ce;
        }

        Headers headers = response.headers();
        if (headers != null) {
            String versions = headers.get(VERSION_HEADER);

            // A missing or empty header returns at once, so the body is inspected only on
            // responses that carry the header.
            if (TextUtils.isEmpty(versions)) {
                return response;
            }

            updateRsaKeyVersions(versions);
        }

        if (response.body() == null) {
            AdapterCore.getLogHandler().i(TAG, "response body is null");
            return response;
        }

        // peekBody buffers a copy without consuming the body, so downstream readers still get it
        // intact. The limit Integer.MAX_VALUE means the whole body is held in memory.
        String json = response.peekBody(Integer.MAX_VALUE).string();

        // Null here means the body was empty or did not parse.
        BaseV2Resp responseData = parseResponseBody(json);
        if (responseData == null) {
            AdapterCore.getLogHandler().i(TAG, "parse data is null");
            return response;
        }

        String code = responseData.code;
        // Calling equals on the constant keeps a null code from throwing.
        if (WARN_CODE.equals(code)) {
            String msg = responseData.msg;
            AdapterCore.getLogHandler().w(TAG, StringDecoder.applyKey("1703061F1B12040556071306061A19041356100407190757141912104C55", "uvuvuwwvv") + code + StringDecoder.applyKey("561005041904551B04114F57", "vuwvvvuvw") + msg);
        }

        return response;
    }

    /**
     * A parse failure is logged and leaves the map null, so no versions are updated. For example,
     * a header {"a":"2","b":"3"} leads to two calls: updateVersionAfterChecking("a","2") and
     * updateVersionAfterChecking("b","3").
     */
    public final void updateRsaKeyVersions(String versions) {
        if (!TextUtils.isEmpty(versions)) {
            Map<String, String> versionMap = null;
            try {
                versionMap = GsonUtils.jsonToStringMap(versions);
            } catch (GsonUtils.JsonConvertException e) {
                AdapterCore.getLogHandler().w(TAG, "updated biz VersionMap cannot be parse:", e);
            }
            if (versionMap != null && !versionMap.isEmpty()) {
                for (Map.Entry<String, String> updatedVersionMap : versionMap.entrySet()) {
                    String biz = updatedVersionMap.getKey();
                    String updatedVersion = updatedVersionMap.getValue();
                    AdapterCore.getLogHandler().i(TAG, "update RSA key version for biz: %s, updatedVersion is: %s", biz, updatedVersion);

                    RSAKeyManager.getInstance().updateVersionAfterChecking(biz, updatedVersion);
                }
            }
        }
    }
    /**
     * parse json response body.
     *
     * @param json response json
     * @return Response存储类
     */
    public final BaseV2Resp parseResponseBody(String json) {
        // Null or empty input returns null without attempting a parse.
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        //返回数据不为空
        BaseV2Resp responseData = null;
        try {
            // Any exception during conversion is logged with its stack trace, and the method then
            // returns null.
            responseData = GsonUtils.jsonToObject(json, BaseV2Resp.class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, StringDecoder.applyKey("3D030105251A0402331B14070C05013E18021005161005011804561212012710060732170116", "uwuuuuwvv") + Log.getStackTraceString(e));
        }
        return responseData;
    }

}
