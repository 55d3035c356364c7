package com.dalveren.react_lib.core;

import android.content.Context;
import android.os.Build;

import com.dalveren.sz.mediasdk.trim.data.SSZVideoDecodeData;

/** Holds the video decode config fetched by VideoDecodeConfigManager and answers whether this device decodes in software. */
public class SSZVideoDecodeManager {
    private static final SSZVideoDecodeManager INSTANCE = new SSZVideoDecodeManager();
    private volatile SSZVideoDecodeData data;

    public static SSZVideoDecodeManager getInstance() {
        return INSTANCE;
    }

    public void preloadData(Context context) {
        new VideoDecodeConfigManager(context.getApplicationContext()).fetchDecodeConfig(new ResultCallback8() {
            @Override public void onResult(Object result, String id) {
                data = (SSZVideoDecodeData) result;
            }

            @Override public void onError(int code, String id) {
            }
        });
    }

    public boolean isSoftDecodeWhiteListed() {
        SSZVideoDecodeData d = data;
        return d != null && d.whiteList != null && d.whiteList.contains(Build.MODEL);
    }
}
