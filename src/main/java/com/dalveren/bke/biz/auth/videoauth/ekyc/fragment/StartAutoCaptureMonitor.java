package com.dalveren.bke.biz.auth.videoauth.ekyc.fragment;

import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.EventReporter;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Sends the IV SDK's monitor reports during auto capture: the JSON posted to the given url with the given headers. */
public class StartAutoCaptureMonitor implements EventReporter {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    @Override
    public void report(String url, Map<String, String> headers, JsonObject json) {
        Request.Builder b = new Request.Builder().url(url)
                .post(RequestBody.create(json.toString(), MediaType.parse("application/json")));
        for (Map.Entry<String, String> h : headers.entrySet()) {
            if (h.getValue() != null) {
                b.header(h.getKey(), h.getValue());
            }
        }
        CLIENT.newCall(b.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AdapterCore.getLogHandler().w(AutoCaptureFragment.TAG, "monitor report failed " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}
