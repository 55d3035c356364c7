package com.dalveren.react_lib.core;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;

/** Logs each call's end or failure with its duration. */
public class DefaultEventListener extends EventListener {
    private long startMs;

    @Override
    public void callStart(Call call) {
        startMs = System.currentTimeMillis();
    }

    @Override
    public void callEnd(Call call) {
        AdapterCore.getLogHandler().d("DefaultEventListener", "%s done in %d ms", call.request().url(), System.currentTimeMillis() - startMs);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        AdapterCore.getLogHandler().w("DefaultEventListener", call.request().url() + " failed after " + (System.currentTimeMillis() - startMs) + " ms: " + ioe);
    }
}
