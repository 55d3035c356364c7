/*
 * Keeps a map from URL to local file and answers lookups with a WebView WebResourceResponse that
 * streams the stored file. putResource records the path and its MIME type for a URL. getResource
 * turns a hit into a 200 response with CORS headers, and returns null on a miss or when the file
 * cannot be opened.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.webkit.WebResourceResponse;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

@Deprecated
public class WebResourceCache implements ResourceStore {
    public static final String TAG = "e58";


    public Lock lock;
    public Context context;
    /**
     * Keyed by the exact url string, with one entry per url.
     */
    public HashMap<String, ResourceInfo> resourceInfoMap = new HashMap<>(16);

    public WebResourceCache(Context context) {
        this.context = context;
        this.lock = new ReentrantLock();
    }

    @Override
    public boolean putResource(String url, String srcPath) {
        // A repeated url replaces the earlier entry, so the latest path wins.
        if (resourceInfoMap.containsKey(url)) {
            AdapterCore.getLogHandler().d(TAG, "resourceInfoMap.contains:" + url);
            resourceInfoMap.remove(url);
        }

        boolean ret = false;
        ResourceInfo resourceInfo = new ResourceInfo();

        resourceInfo.setPath(srcPath);
        // The MIME type is worked out once, from srcPath, when the entry is stored, and is reused
        // for every later response.
        String mimeType = MimeUtils.getMimeType(srcPath);
        resourceInfo.setMimeType(mimeType);

        try {
            resourceInfoMap.put(url, resourceInfo);
            ret = true;
            AdapterCore.getLogHandler().d(TAG, "resourceInfoMap.put(" + url + ", " + resourceInfo + ") success");
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "resourceInfoMap.put Exception:", e);
        }

        return ret;
    }

    @Override
    public WebResourceResponse getResource(String url) {
        if (!resourceInfoMap.containsKey(url)) {
            AdapterCore.getLogHandler().d(TAG, "not contains" + url + " 没有命中");
            return null;
        }
        AdapterCore.getLogHandler().d(TAG,"getResource [" + url + "] in resourceInfoMap~");

        ResourceInfo resourceInfo = resourceInfoMap.get(url);
        // Each request opens its own stream, because a WebResourceResponse consumes the stream it
        // is given.
        InputStream inputStream = FileUtils6.getInputStream(resourceInfo.getPath());
        if (inputStream == null) {
            AdapterCore.getLogHandler().e(TAG, "getResource [" + url + "] inputStream is null");
            return null;
        }
        WebResourceResponse response = null;
        try {
            Map<String, String> headers = new HashMap<>(2);
            headers.put("Access-Control-Allow-Origin", "*");
            headers.put("Access-Control-Allow-Headers", "Content-Type");
            // The charset is fixed at UTF-8 whatever the file holds; if construction throws, the
            // catch leaves response null.
            response = new WebResourceResponse(resourceInfo.getMimeType(), "UTF-8", 200, "ok", headers, inputStream);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "getResource [" + url + "] new WebResourceResponse Exception", e);
        }

        return response;
    }
}
