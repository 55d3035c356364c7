package com.dalveren.iv.utils;

import android.os.Build;
import android.util.Base64;

import com.dalveren.react_lib.core.Logger5;
import com.dalveren.react_lib.core.TrackerConfig;
import com.dalveren.react_lib.core.TrackerParams;

import java.io.File;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

/** Data tracker of the identity SDKs: access tokens for its reports and the log archive upload. */
public final class DataTracker {
    private static final String TAG = "DataTracker";

    public enum LcModelType {
        ALC,
        SLC,
        SAFE,
        ICAC,
    }

    private DataTracker() {
    }

    /** AES (ECB, PKCS5) of data under the first 16 bytes of key, Base64 without wrapping. */
    public static String encryptAes(String data, String key) throws Exception {
        byte[] raw = new byte[16];
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(keyBytes, 0, raw, 0, Math.min(keyBytes.length, raw.length));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(raw, "AES"));
        return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /** Uploads the session's zipped log to url with the auth code key; the outcome is only logged. */
    public static void uploadLog(JSONObject config, TrackerParams params, String url, String key,
                                 LcModelType type, String sessionId, File zipFile) {
        if (zipFile == null || !zipFile.exists() || url == null) return;
        MultipartBody.Part data = MultipartBody.Part.createFormData("data", zipFile.getName(),
                RequestBody.create(zipFile, MediaType.parse("application/zip")));
        IvUtils.enqueueRequest(IvUtils.createService(MultipartUploadApi.class).uploadWithAuthCode(url, key,
                part("session_id", sessionId), part("user_id", ""), part("product_line", ""),
                part("timestamp", String.valueOf(System.currentTimeMillis())), part("lc_model_version", ""),
                part("platform", "android"), part("app_version", String.valueOf(TrackerConfig.getAppVersion())),
                part("sdk_version", type.name().toLowerCase()), part("device_model", String.valueOf(Build.MODEL)),
                data), new com.dalveren.react_lib.core.ApiCallback<Response<ResponseBody>>() {
            @Override
            public void onResponse(Response<ResponseBody> response) {
                Logger5.log(TAG, "upload log: " + response.code());
            }

            @Override
            public void onException(Exception e) {
                Logger5.log(TAG, "upload log failed: " + e);
            }
        });
    }

    /** Logs the SDK's start: its kind, id, version and config. */
    public static void trackInit(JSONObject config, LcModelType type, String id, String version, String event) {
        Logger5.log(TAG, event + " " + type + " id:" + id + " version:" + version + " config:" + config);
    }

    private static MultipartBody.Part part(String name, String value) {
        return MultipartBody.Part.createFormData(name, value == null ? "" : value);
    }
}
