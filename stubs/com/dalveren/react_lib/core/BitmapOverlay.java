// Stand-in for the outside transcode engine's bitmap overlay filter (absent): holds the layer, draws nothing.
package com.dalveren.react_lib.core;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;

public class BitmapOverlay extends BaseTextureRenderer {
    public BitmapOverlay(Bitmap bitmap, Rect in, Rect out, boolean recycle) { }

    @Override public void init() { }
    @Override public void draw(SurfaceTexture surfaceTexture, long timeUs) { }
}
