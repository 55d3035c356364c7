/*
 * Receives an asynchronous upload's outcome: the response on success, or the exception on failure.
 */
package com.dalveren.shpssdk.net.upload.task;

import com.dalveren.shpssdk.network.util.HttpResponse;

public interface UploadCallback {
    void onSuccess(HttpResponse response);

    void onError(Exception exception);
}
