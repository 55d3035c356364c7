/*
 * Offers a static release entry point taking a bitmap resource and a bitmap.
 */
package com.dalveren.react_lib.core;

import android.graphics.Bitmap;

public final class BitmapHelper {

    public static void release(BitmapResource bitmapResource, Bitmap bitmap) {
    }
}
