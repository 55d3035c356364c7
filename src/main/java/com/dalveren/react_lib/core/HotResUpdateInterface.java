package com.dalveren.react_lib.core;

import android.content.Context;

import okhttp3.OkHttpClient;

/** What the hot resource update needs from the app: client, context, where the strings file lives. */
public interface HotResUpdateInterface {
    OkHttpClient getHttpClient();

    String getBundlePath();

    String getLanguageCode();

    String getEnvName();

    String getSuffix();

    String getBaseUrl();

    Context getContext();

    String getAssetUrlPrefix();
}
