/*
 * An upload that runs either blocking through execute or asynchronously through enqueue, with
 * progress reporting and cancel.
 */
package com.dalveren.shpssdk.net.upload.task;

import com.dalveren.shpssdk.network.util.HttpResponse;

import java.io.IOException;

public interface UploadCall {
    UploadCall setProgressListener(ProgressListener listener);

    HttpResponse execute() throws IOException;

    void enqueue(UploadCallback callback);

    void cancel();
}
