package com.dalveren.react_lib.core;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts the records of an event bucket as JSON, with the app info, to the bucket's report URL.
 */
public final class ReportSender {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public interface ReportCallback {
        void onSuccess();

        void onFailure(Throwable error);
    }

    public static void report(String url, List<ConsumeRecord> records, ReportCallback callback,
                              ReportConfig.AppInfo appInfo, OkHttpClient client) {
        Map<String, Object> body = new HashMap<>();
        body.put("userId", appInfo.getUserId());
        body.put("appInfo", appInfo.getAppInfo());
        body.put("events", records);
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(new Gson().toJson(body), JSON)).build();
        OkHttpClient httpClient = client != null ? client : new OkHttpClient();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
                if (response.isSuccessful()) {
                    callback.onSuccess();
                } else {
                    callback.onFailure(new IOException("HTTP " + response.code()));
                }
            }
        });
    }
}
