package com.dalveren.sz.mediasdk.trim.data;

import android.graphics.Bitmap;

/** One slot of the trimmer's frame strip: its view type (ThumbnailAdapter's TYPE_*) and its frame. */
public class VideoFrameData {
    private int type;
    private Bitmap bitmap;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
