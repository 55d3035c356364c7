/*
 * Supplies OkHttpClient instances to ClientSource users by passing both lookups on to
 * LogUploadManager; INSTANCE holds no state of its own.
 */
package com.dalveren.react_lib.core;

import okhttp3.OkHttpClient;

public final class DefaultHttpClientFactory implements ClientSource {
    public static final DefaultHttpClientFactory INSTANCE = new DefaultHttpClientFactory();

    @Override
    public final OkHttpClient getPrimaryClient() {
        return LogUploadManager.getSharedClient();
    }

    @Override
    public OkHttpClient getSecondaryClient() {
        return LogUploadManager.getDefaultClient();
    }
}
