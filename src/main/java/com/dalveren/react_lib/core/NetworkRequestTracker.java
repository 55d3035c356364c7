package com.dalveren.react_lib.core;

import android.util.Log;

import okhttp3.Request;

/** Times one NetworkRequest2 network call and logs its outcome (codes, cost). */
public class NetworkRequestTracker {
    private String url = "";
    private int bodyLength;
    private long startTime;

    public void start(Request request, String body) {
        url = request.url().toString();
        bodyLength = body == null ? 0 : body.length();
        startTime = System.currentTimeMillis();
    }

    public void reportSuccess() {
        report("success", "");
    }

    public void reportFailure(int httpCode, int errorCode, int subCode, String message) {
        report("failure", "http " + httpCode + " code " + errorCode + "/" + subCode + " " + message);
    }

    public void reportError(int httpCode, int errorCode, int subCode, String message, String response) {
        report("error", "http " + httpCode + " code " + errorCode + "/" + subCode + " " + message + " response " + response);
    }

    private void report(String outcome, String detail) {
        Log.d("NetworkRequest2", outcome + " url " + url + " body " + bodyLength + " cost "
            + (System.currentTimeMillis() - startTime) + "ms " + detail);
    }
}
