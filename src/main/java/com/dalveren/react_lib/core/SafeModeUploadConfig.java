package com.dalveren.react_lib.core;

import okhttp3.OkHttpClient;

/** The HTTP clients the log uploader uses in safe mode: both are SafeModeManager's client. */
public class SafeModeUploadConfig implements ClientSource {

    public static final SafeModeUploadConfig INSTANCE = new SafeModeUploadConfig();

    @Override
    public OkHttpClient getPrimaryClient() {
        return SafeModeManager.getHttpClient();
    }

    @Override
    public OkHttpClient getSecondaryClient() {
        return SafeModeManager.getHttpClient();
    }
}
