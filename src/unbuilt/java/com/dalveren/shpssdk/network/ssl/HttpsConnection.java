/*
 * Same request flow as HttpConnection, but over HttpsURLConnection. configure also installs the
 * socket factory from SslFactoryProvider.getSocketFactory() and sets no chunked streaming mode.
 * When the request flags it, configure also sets a hostname verifier. writeRequest streams the
 * body, and getResponse or readResponse wraps the status, headers, tag, content length and the
 * inherited inputStream into an HttpResponse. configure must come before every method except
 * disconnect, because they use the connection field without a null check.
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
import java.net.ProtocolException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class HttpsConnection extends BaseConnection {
    private HttpsURLConnection connection;
    /**
     * Optional progress listener passed to the body's writeTo; it is null for the two-argument
     * constructor.
     */
    private ProgressListener requestBody;

    public HttpsConnection(HttpClient2 client, HttpRequest request) {
        super(client, request);
    }

    public HttpsConnection(HttpClient2 client, HttpRequest request, ProgressListener listener) {
        super(client, request);
        requestBody = listener;
    }

    /**
     * Looks up the platform default verifier at each call and returns its verdict unchanged.
     */
    private static boolean verifyHostname(String hostName, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostName, session);
    }

    @Override
    public void connect() {
        // Only closes the inherited streams from a previous exchange.
        IoUtils.closeQuietly(outputStream, inputStream);
    }

    @Override
    public void writeRequestBody() throws IOException {
        // Required before getOutputStream, which otherwise throws ProtocolException.
        connection.setDoOutput(true);
        connection.setRequestProperty(XorHexCodec.decodeXor("341A19011219025A230E0512", "wuwuwwvww"),
                formatHeader(request.getBodyHeader()));
        // Opening the output stream starts the TLS handshake with the factory and verifier set in
        // configure.
        outputStream = new DataOutputStream(connection.getOutputStream());

        RequestBody2 body = request.getBody();
        // A null body leaves the opened stream empty.
        if (body != null) {body.setOutput(outputStream);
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
        connection = (HttpsURLConnection) urlConnection;
        // The factory must be set before the connection opens, or it has no effect on this
        // handshake.
        connection.setSSLSocketFactory(SslFactoryProvider.getSocketFactory());
        connection.setRequestMethod(method);
        connection.setUseCaches(true);

        // One millisecond value is used for both connect and read; 0 means no limit.
        connection.setConnectTimeout(request.getTimeout());
        connection.setReadTimeout(request.getTimeout());

        connection.setRequestProperty(XorHexCodec.decodeXor("3614141007015B3914191002141010", "wwwuwuvuu"), XorHexCodec.decodeXor("0F1E5B3638", "uvvuvvuvw"));
        // The request tag is sent as a header value and is also stored in the HttpResponse.
        connection.setRequestProperty(XorHexCodec.decodeXor("361F1704061003", "uwvvuuwww"), request.getTag());
        connection.setRequestProperty(XorHexCodec.decodeXor("341818191216031F1A19", "wwvwwuwvu"), XorHexCodec.decodeXor("3E1212075A371B1F0110", "uwwwwvwvw"));

        // The installed verifier still delegates every hostname check to the platform default
        // through verifyHostname.
        if (request.isHostnameVerificationSkipped()) {
            connection.setHostnameVerifier((hostname, session) -> verifyHostname(hostname, session));
        }
    }

    @Override
    public void writeRequest() throws IOException {
        writeRequestBody();
    }

    @Override
    public HttpResponse getResponse() throws IOException {
        Map<String, List<String>> headers;

        try {
            // Header lookup failures are logged and turned into null headers rather than aborting
            // the response.
            headers = connection.getHeaderFields();
        } catch (Throwable t) {
            headers = null;
            t.printStackTrace();
        }

        // getResponseCode waits for the status line, and its IOException propagates to the caller.
        return new HttpResponse(connection.getResponseCode(),
                inputStream, headers,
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

        HttpResponse response = new HttpResponse(connection.getResponseCode(), inputStream, headers,
                request.getTag(),
                connection.getContentLength());

        // Called only after the response was built; earlier IOExceptions bypass it.
        uploadCallback.onSuccess(response);
    }
}
