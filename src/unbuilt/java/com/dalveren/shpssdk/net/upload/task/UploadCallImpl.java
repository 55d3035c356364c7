/*
 * Adapts an HttpRequest into an UploadCall by lazily creating a single UploadTask that enqueue,
 * execute and cancel all share. enqueue submits the task to the client's executor, while execute
 * runs it on the calling thread.
 */
package com.dalveren.shpssdk.net.upload.task;

import com.dalveren.shpssdk.tracking.HttpClient2;
import com.dalveren.shpssdk.net.request.HttpRequest;
import com.dalveren.shpssdk.network.util.HttpResponse;

import java.io.IOException;

public class UploadCallImpl implements UploadCall {
    private final HttpClient2 client;
    private final HttpRequest request;
    private UploadTask task;
    /**
     * Read only when the task is first created, so setProgressListener must be called before the
     * first enqueue or execute to take effect.
     */
    private ProgressListener progressListener;

    public UploadCallImpl(HttpClient2 client, HttpRequest request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    public void enqueue(UploadCallback callback) {
        // Once created, the task keeps its first callback and listener; a later enqueue with a
        // different callback reuses the old task unchanged.
        if (task == null) task = new UploadTask(client, request, callback, progressListener);
        client.getExecutor().execute(task);
    }

    @Override
    public UploadCall setProgressListener(ProgressListener Listener) {
        progressListener = Listener;
        return this;
    }

    @Override
    public HttpResponse execute() throws IOException {
        if (task == null) {
            task = new UploadTask(client, request, null, progressListener);
        }
        return task.execute();
    }

    @Override
    public void cancel() {
        // Cancelling before any enqueue or execute does nothing; otherwise the task's connection
        // is disconnected.
        if (task == null) return;
        task.getUploader().disconnect();
    }
}
