package com.dalveren.sz.mediasdk.template;

import android.util.Size;

/**
 * One media file of a video template: its path and type, where its clip starts and how long it plays.
 * The template layer (StickerLayer) is not built yet: mediaActionExpand carries only its size.
 */
public class SSZMediaTemplateFile {
    private String path;
    private String pictureType;
    private long clipStartTime;
    private long playTime;
    private Size mediaActionExpand;

    public String getPath() {
        return path;
    }

    public String getPictureType() {
        return pictureType;
    }

    public long getClipStartTime() {
        return clipStartTime;
    }

    public long getPlayTime() {
        return playTime;
    }

    public Size getMediaActionExpand() {
        return mediaActionExpand;
    }
}
