/*
 * Runnable that carries out one upload over a connection chosen once, at construction, from the
 * request URL's prefix: HttpsConnection when the URL starts with a codec-decoded string,
 * HttpConnection otherwise. run hands the callback to connect for asynchronous use, while execute
 * returns the response directly.
 */
package com.dalveren.shpssdk.net.upload.task;

import com.dalveren.shpssdk.network.ssl.BaseConnection;
import com.dalveren.shpssdk.network.ssl.HttpConnection;
import com.dalveren.shpssdk.network.ssl.HttpsConnection;
import com.dalveren.shpssdk.network.util.HttpResponse;
import com.dalveren.shpssdk.tracking.HttpClient2;
import com.dalveren.shpssdk.net.request.HttpRequest;
import com.dalveren.shpssdk.codec.XorHexCodec;

import java.io.IOException;

public class UploadTask implements Runnable {
    private final UploadCallback callback;
    private final HttpRequest request;
    private final BaseConnection uploader;

    public UploadTask(HttpClient2 client, HttpRequest request, UploadCallback callback, ProgressListener progressListener) {
        this.callback = callback;
        this.request = request;
        if (request.getUrl().startsWith(XorHexCodec.decodeXor("1F02010704", "wvuwwuuuu"))) {
            this.uploader = new HttpsConnection(client, request, progressListener);
        } else {
            this.uploader = new HttpConnection(client, request, progressListener);
        }
    }

    @Override
    public boolean equals(Object o) {
        // Another UploadTask counts as equal when the URLs match ignoring case; anything else
        // falls back to identity comparison.
        if (o == null || !(o instanceof UploadTask)) return super.equals(o);
        return request.getUrl().equalsIgnoreCase(((UploadTask) o).getRequest().getUrl());
    }

    @Override
    public void run() {
        // The callback is null when this task was built through UploadCallImpl.execute.
        uploader.connect(callback);
    }

    public HttpRequest getRequest() {
        return request;
    }

    public BaseConnection getUploader() {
        return uploader;
    }

    public HttpResponse execute() throws IOException {
        return uploader.execute();
    }
}
