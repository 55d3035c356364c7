package com.dalveren.react_lib.core;

import android.webkit.WebResourceResponse;

/**
 * The web page resource store of WebPackageManager: maps a url to a local file and serves it.
 */
public interface ResourceStore {
    boolean putResource(String url, String srcPath);

    WebResourceResponse getResource(String url);
}
