/*
 * Posts device and app details as JSON to the configuration endpoint and passes a non-empty
 * response body to the caller's callback. It reuses the host's OkHttpClient from RuntimeRegistry
 * when a config is registered and builds a new client otherwise. enqueue makes the call
 * asynchronous, so the callback runs on an OkHttp dispatcher thread, not on the caller's thread.
 * Network failures, missing bodies and empty responses all end without any callback.
 */
package com.dalveren.szconfigurationcenter.network;

import com.dalveren.react_lib.core.RuntimeRegistry;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonNetApi {

    private static final String TAG = "BlackListManger";

    private static CommonNetApi mInstance = null;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static CommonNetApi getInstance() {
        if (mInstance == null) {
            mInstance = new CommonNetApi();
        }
        return mInstance;
    }

    /**
     * 请求配置中心接口
     */
    public void requestConfig(String url, final CommonNetworkCallback callback) {
        OkHttpClient okHttpClient;
        if (RuntimeRegistry.getConfig() != null) {
            okHttpClient = RuntimeRegistry.getConfig().getHttpClientFactory().getOkHttpClient();
        } else {
            okHttpClient = new OkHttpClient();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // The user id is sent at full width, so values beyond int range are kept as they are.
            jsonObject.put("uid", CommonUtilsApi.getUserId());
            jsonObject.put("app_version", CommonUtilsApi.getAppVersion());
            jsonObject.put("device_id", CommonUtilsApi.getDeviceId());
            jsonObject.put("os_version", CommonUtilsApi.getOsVersion());
            // "os" and "platform" are sent as fixed numbers. support_sdk is a fixed
            // comma-separated string.
            jsonObject.put("os", 0);
            jsonObject.put("platform", 1);
            jsonObject.put("support_sdk", CommonUtilsApi.getSupportedSdkList());
            jsonObject.put("device_model", CommonUtilsApi.getDeviceModel());
        } catch (JSONException e) {
            // A JSON failure is only printed. The request is still sent, carrying whatever fields
            // were added before the failure.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // noCache makes OkHttp validate with the server instead of serving a stored response.
        CacheControl cacheControl = new CacheControl.Builder().noCache().build();
        if (okHttpClient != null) {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder.cacheControl(cacheControl);
            builder.post(body);
            Request request = builder.build();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    ResponseBody okHttpBody = response.body();
                    if (okHttpBody == null) {
                        return;
                    }
                    // string() reads the whole body into memory, and a body can be read only once.
                    String responseData = okHttpBody.string();
                    if (responseData == null) {
                        return;
                    }
                    // An empty body or the literal text "null" counts as no data and produces no
                    // callback. The true flag marks the data as coming from the network.
                    if (!isEmptyResponse(responseData)) {
                        callback.onSuccess(responseData, true);
                    }
                }
            });
        }
    }

    public static boolean isEmptyResponse(String response) {
        return response == null || "".equals(response) || "null".equals(response);
    }
}
