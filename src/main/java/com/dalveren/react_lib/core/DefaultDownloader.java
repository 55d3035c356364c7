/*
 * Fetches a URL synchronously with OkHttp, sending a configurable User-Agent in place of any
 * default one. A successful response goes one of two ways. A body whose reported length is below
 * the caller's threshold is read fully into memory. Any other body is written to the runtime's
 * disk cache under the MD5 of the URL, and a stream read back from that cache is returned. Empty
 * arguments, an unsuccessful response or any thrown error yield null, and errors are logged. The
 * stream field is shared by download and readBytes and is closed in both of their finally blocks.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DefaultDownloader implements Downloader {

    public static final String TAG = "DefaultDownloader";
    public OkHttpClient client = new OkHttpClient();
    public String userAgent = "Mozilla/5.0 (Linux; Android 10; V1824BA Build/QP1A" +
            ".190711.020; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/80" +
            ".0.3987.132 Mobile Safari/537.36 locale/en appname/mitra appver/1.14.0";
    public InputStream stream;

    public DefaultDownloader() {
    }

    @Override
    public ResourceResponse download(String url, String resourceName, long threshold) {
        // A null or empty url or resourceName returns null before any network call. Beyond this
        // check, resourceName is not otherwise used.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(resourceName)) {
            try {
                // Removing and then adding the header leaves exactly one User-Agent value; a null
                // userAgent is sent as an empty string.
                Request request = new Request.Builder()
                        .url(url)
                        .removeHeader("User-Agent")
                        .addHeader("User-Agent",null !=userAgent?userAgent:"")
                        .build();
                // execute() blocks the calling thread until the response arrives, so callers must
                // invoke download off any thread that cannot wait.
                Response response = client.newCall(request).execute();
                if (response != null && response.isSuccessful() && response.body() != null) {
                    stream = response.body().byteStream();
                    long contentLength = response.body().contentLength();
                    ResourceResponse resource = new ResourceResponse();
                    resource.setUrl(url);
                    // OkHttp reports -1 when the length is unknown, so such bodies take the
                    // in-memory path for any threshold above -1. For example, a 2,000,000-byte
                    // body against a 1,048,576 threshold goes to the disk cache instead.
                    if (contentLength < threshold) {
                        resource.setCached(false);
                        resource.setBytes(readBytes(response));
                    } else {
                        resource.setCached(true);
                        // put consumes the body stream into the cache entry keyed by the URL's
                        // MD5. The following get reopens that entry, so the returned stream does
                        // not depend on the network body.
                        WebSdkManager.getInstance().getWebInterface().getRuntimeConfig().createDiskCache()
                               .put(HashUtils.md5(url),stream);
                        resource.setStream(WebSdkManager.getInstance().getWebInterface().getRuntimeConfig().createDiskCache().get(HashUtils.md5(url)));
                    }
                    return resource;
                } else {
                    return null;
                }
            } catch (Throwable tr) {
                // Catching Throwable turns every failure, including cache errors, into a logged
                // warning and a null result.
                AdapterCore.getLogHandler().w(TAG, "Exception:", tr);
                return null;
            } finally {
                // This runs after the return value is computed. It closes the network body stream,
                // which the in-memory path has already closed inside readBytes.
                try {
                    if (stream != null) {
                        stream.close();
                    }
                } catch (Throwable tr) {
                    AdapterCore.getLogHandler().w(TAG, "Exception:", tr);
                }
            }
        } else {
            return null;
        }
    }


    /**
     * Reads the whole response body into a byte array in 1024-byte chunks. It returns null for a
     * failed or bodiless response, or when reading throws.
     */
    public final byte[] readBytes(Response response) {
        try {
            if (response != null && response.isSuccessful() && response.body() != null) {
                stream = response.body().byteStream();
                byte[] tmp = new byte[1024];
                int len;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // read returns -1 at end of body; for example, 2,500 bytes arrive as chunks of
                // 1024, 1024 and 452.
                while ((len = stream.read(tmp, 0, tmp.length)) != -1) {
                    out.write(tmp, 0, len);
                }
                return out.toByteArray();
            } else {
                return null;
            }
        } catch (Throwable tr) {
            AdapterCore.getLogHandler().w(TAG, "Exception:", tr);
            return null;
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (Throwable tr) {
                AdapterCore.getLogHandler().w(TAG, "Exception:", tr);
            }
        }
    }


    @Override
    public String getUserAgent() {
        return userAgent;
    }

    /**
     * A null value is accepted here and later sent as an empty header value by download.
     */
    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;

    }
}
