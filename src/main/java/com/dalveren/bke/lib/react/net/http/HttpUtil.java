package com.dalveren.bke.lib.react.net.http;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Fetches a url's content asynchronously: params go as query parameters, the body comes back as a string. */
public class HttpUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void getContentByUrl(String url, Map<String, Object> params, ContentLisener listener) {
        listener.onStart();
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) {
            listener.onFail("invalid url: " + url);
            listener.onFinish();
            return;
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                builder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        CLIENT.newCall(new Request.Builder().url(builder.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFail(String.valueOf(e.getMessage()));
                listener.onFinish();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    String body = r.body() == null ? "" : r.body().string();
                    if (r.isSuccessful()) {
                        listener.onSuccess(body);
                    } else {
                        listener.onFail(r.code() + " " + body);
                    }
                } catch (IOException e) {
                    listener.onFail(String.valueOf(e.getMessage()));
                }
                listener.onFinish();
            }
        });
    }
}
