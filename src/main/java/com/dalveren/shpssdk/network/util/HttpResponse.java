/*
 * Wraps one HTTP reply: status code, headers, a body stream and a declared length, all given by
 * the caller. The body can be read raw through getInputStream or as text through getBody. getBody
 * drains the stream, closes it and caches the decoded string, so after it runs the raw stream is
 * closed and callers must pick one route.
 */
package com.dalveren.shpssdk.network.util;

import com.dalveren.react_lib.core.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class HttpResponse {

    private final String charsetName;
    private final InputStream inputStream;
    private final int statusCode;
    private final Map<String, List<String>> headers;
    /**
     * Kept as passed in; nothing here checks it against the bytes actually read.
     */
    private final int contentLength;

    private String bodyText;

    public HttpResponse(int statusCode, InputStream inputStream, Map<String, List<String>> headers, String charsetName, int contentLength) {
        this.statusCode = statusCode;
        this.inputStream = inputStream;
        this.headers = headers;
        this.charsetName = charsetName;
        this.contentLength = contentLength;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public void closeBody() {
        IoUtils.closeQuietly(inputStream);
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    /**
     * caching the response body
     * @return body as string
     */
    public String getBody() {
        // A null cache means the body is not yet read or the read failed; after a failure the next
        // call re-enters on a stream that the finally block has already closed.
        if (bodyText == null) {
            try {
                final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                int ch;
                while ((ch = inputStream.read()) != -1) {
                    outputStream.write(ch);
                }
                bodyText = outputStream.toString(charsetName);
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                closeBody();
            }
        }
        return bodyText;
    }

    /**
     * Returns the content length given to the constructor.
     */
    public int getContentLength() {
        return contentLength;
    }
}
