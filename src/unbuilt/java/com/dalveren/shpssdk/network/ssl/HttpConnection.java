/*
 * Wraps a plain HttpURLConnection for one HttpRequest. configure casts the given connection and
 * applies the method, caching, the request's timeout, 1024-byte chunked streaming and three fixed
 * headers, one of which carries the request tag. writeRequest then streams the body through the
 * optional progress listener, and getResponse or readResponse builds an HttpResponse from the
 * status, headers, tag, content length and the inherited inputStream. configure must run first,
 * because every other method except disconnect dereferences the connection field it sets without a
 * null check.
 */
package com.dalveren.shpssdk.network.ssl;

import com.dalveren.shpssdk.codec.XorHexCodec;
import com.dalveren.shpssdk.tracking.HttpClient2;
import com.dalveren.shpssdk.network.util.HttpResponse;
import com.dalveren.shpssdk.io.IoUtils;
import com.dalveren.shpssdk.io.RequestBody2;
import com.dalveren.shpssdk.net.upload.task.ProgressListener;
import com.dalveren.shpssdk.net.upload.task.UploadCallback;
import com.dalveren.shpssdk.network.request.HttpRequest;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class HttpConnection extends BaseConnection {
    private HttpURLConnection connection;
    /**
     * Progress listener handed to the body's writeTo; it stays null when the two-argument
     * constructor is used.
     */
    private ProgressListener requestBody;

    public HttpConnection(HttpClient2 client, HttpRequest request) {
        super(client, request);
    }

    public HttpConnection(HttpClient2 client, HttpRequest request, ProgressListener listener) {
        super(client, request);
        requestBody = listener;
    }

    @Override
    public void connect() {
        // Opens nothing itself; it only closes the inherited streams left from an earlier
        // exchange.
        IoUtils.closeQuietly(outputStream, inputStream);
    }

    @Override
    public void writeRequestBody() throws IOException {
        // HttpURLConnection.getOutputStream throws ProtocolException unless doOutput is set first.
        connection.setDoOutput(true);
        connection.setRequestProperty(XorHexCodec.decodeXor("361A18031019015B210C0513", "uuvwuwuvu"), formatHeader(request.getBodyHeader()));
        // Obtaining the output stream opens the connection; keeping the wrapper in the inherited
        // field lets connect() close it later.
        outputStream = new DataOutputStream(connection.getOutputStream());

        RequestBody2 body = request.getBody();
        // With a null body the stream is still opened, so the request goes out with an empty body.
        if (body != null) {
            body.setOutput(outputStream);
            body.writeTo(requestBody);
        }
    }

    @Override
    public void onRequestStart() {
    }

    @Override
    public void onRequestEnd() {
    }

    @Override
    public void onRequestFlush() { }


    @Override
    public void disconnect() {
        if (connection != null) {
            connection.disconnect();
        }
    }

    @Override
    public void configure(URLConnection urlConnection, String method) throws ProtocolException {
        connection = (HttpURLConnection) urlConnection;
        connection.setRequestMethod(method);
        connection.setUseCaches(true);

        // The same millisecond value serves both timeouts; 0 means wait without limit.
        connection.setConnectTimeout(request.getTimeout());
        connection.setReadTimeout(request.getTimeout());

        // Must be set before the connection opens; the body is then sent in 1024-byte chunks, so
        // no Content-Length is needed.
        connection.setChunkedStreamingMode(1024);

        connection.setRequestProperty(XorHexCodec.decodeXor("371616120503583917181200161212", "vuuwuwuuv"), XorHexCodec.decodeXor("0C1E5B363B", "vvvuuvwuw"));
        connection.setRequestProperty(XorHexCodec.decodeXor("341F1405051003", "wwuwvuwvu"), request.getTag());
        connection.setRequestProperty(XorHexCodec.decodeXor("36191B181216011C181B", "uvuvwuuuw"), XorHexCodec.decodeXor("3C1313065B34191F0012", "wvvvvuuvv"));
    }

    @Override
    public void writeRequest() throws IOException {
        writeRequestBody();
    }

    @Override
    public HttpResponse getResponse() throws IOException {
        Map<String, List<String>> headers;
        try {
            // A failure here is only logged; the response is still built with null headers.
            headers = connection.getHeaderFields();
        } catch (Throwable t) {
            headers = null;
            t.printStackTrace();
        }

        // getResponseCode blocks until the status line is read, and an IOException from it
        // propagates; getContentLength gives -1 when the length is unknown.
        return new HttpResponse(connection.getResponseCode(),
                inputStream,
                headers,
                request.getTag(),
                connection.getContentLength());
    }

    @Override
    public void readResponse(UploadCallback uploadCallback) throws IOException {
        //read response
        Map<String, List<String>> headers;
        try {
           headers = connection.getHeaderFields();
        } catch (Throwable t) {
            headers = null;
            t.printStackTrace();
        }

        HttpResponse response = new HttpResponse(connection.getResponseCode(),
                inputStream,
                headers,
                request.getTag(),
                connection.getContentLength());
        // Reached only when building the response succeeded; an IOException above skips the
        // callback.
        uploadCallback.onSuccess(response);
    }
}
