package com.dalveren.bke.lib.qrcodeplus.util;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.dalveren.react_lib.core.BitmapUtil2;

/** Picture files for the QR decoder: read sampled down to the screen size. */
public final class BitmapUtil {

    public static Bitmap getDecodeAbleBitmap(String path) {
        return BitmapUtil2.decodeSampledFile(Resources.getSystem().getDisplayMetrics(), path);
    }
}
