package com.dalveren.react_lib.core;

import okhttp3.OkHttpClient;

/**
 * Hands HttpManager the app's HTTP clients for the log uploader: the primary client for API calls
 * and the secondary one for file uploads. A null client makes HttpManager fall back to its own.
 */
public interface ClientSource {

    OkHttpClient getPrimaryClient();

    OkHttpClient getSecondaryClient();
}
