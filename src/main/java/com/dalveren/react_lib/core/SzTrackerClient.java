package com.dalveren.react_lib.core;

import android.content.Context;

import com.dalveren.sz.sztrackingkit.entity.Event;
import com.dalveren.sz.sztrackingkit.entity.EventList;
import com.squareup.wire.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The tracking client SSZTrackerUtil sends through: events go out as one protobuf EventList, POSTed to the report url. */
public class SzTrackerClient {
    static final MediaType PROTOBUF = MediaType.parse("application/x-protobuf");
    public final Context context;
    public final String name;
    public final String source;
    public final String url;

    SzTrackerClient(Builder b) {
        context = b.context; name = b.name; source = b.source; url = b.url;
    }

    public void send(Message message) {
        sendAll(Collections.singletonList(message));
    }

    /** Only Event messages are sent; the call is asynchronous and a failure is only logged. */
    public void sendAll(List<? extends Message> messages) {
        List<Event> events = new ArrayList<>();
        for (Message m : messages) {
            if (m instanceof Event) events.add((Event) m);
        }
        if (events.isEmpty() || url == null) return;
        byte[] body = new EventList.Builder().events(events).build().toByteArray();
        Request request = new Request.Builder().url(url).post(RequestBody.create(body, PROTOBUF)).build();
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MessageLog.logWarn(name, "report failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }

    static OkHttpClient client() {
        ConfigSnapshot config = RuntimeRegistry.getConfig();
        HttpClientFactory factory = config == null ? null : config.getHttpClientFactory();
        OkHttpClient client = factory == null ? null : factory.getOkHttpClient();
        return client != null ? client : new OkHttpClient();
    }

    public static class Builder {
        final Context context;
        String name, source, url;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setName(String name) { this.name = name; return this; }

        public Builder setSource(String source) { this.source = source; return this; }

        public Builder setUrl(String url) { this.url = url; return this; }

        public SzTrackerClient build() {
            return new SzTrackerClient(this);
        }
    }
}
