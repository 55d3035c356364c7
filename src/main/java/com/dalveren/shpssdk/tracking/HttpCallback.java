/*
 * Receives an HTTP call's start, its response, or an error code with message.
 */
package com.dalveren.shpssdk.tracking;

import com.dalveren.shpssdk.network.util.HttpResponse;

public interface HttpCallback {
    void onStart();

    void onResponse(HttpResponse response);

    void onError(int code, String error);
}
