package com.dalveren.sz.mediasdk.mediautils.utils;

import android.content.Context;

/** Looks up resource ids by name in the application's package (0 when there is none). */
public final class ResourceUtil {
    private ResourceUtil() {
    }

    public static int getStringResId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
