package com.dalveren.react_lib.core;

import android.graphics.Bitmap;

/**
 * Supplies a {@link Bitmap} on request.
 */

public interface BitmapProvider {
    /**
     * @return {@link Bitmap}
     */
    Bitmap getBitmap();
}
