/*
 * Callback that receives either a loaded Bitmap or a failure message string.
 */
package com.dalveren.react_lib.core;

import android.graphics.Bitmap;

public interface BitmapCallback2 {

    void onBitmapLoaded(Bitmap bitmap);

    void onFailure(String msg);

}
