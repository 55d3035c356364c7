package com.dalveren.sz.mediasdk;

import android.content.Context;

/** Entry of the media SDK's runtime: created once from the application context, then shared. */
public final class MediaSDKSupportLibrary {
    private static volatile MediaSDKSupportApplication instance;

    private MediaSDKSupportLibrary() {
    }

    public static void initWith(Context context) {
        if (instance == null) {
            synchronized (MediaSDKSupportLibrary.class) {
                if (instance == null) {
                    instance = new MediaSDKSupportApplication(context);
                }
            }
        }
    }

    public static MediaSDKSupportApplication get() {
        return instance;
    }
}
