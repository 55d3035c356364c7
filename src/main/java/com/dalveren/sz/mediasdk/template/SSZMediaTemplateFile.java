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
    private boolean video;
    private long beginTime;
    private long endTime;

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

    public void setPath(String path) {
        this.path = path;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public void setClipStartTime(long clipStartTime) {
        this.clipStartTime = clipStartTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    /** Where the clip starts and ends on the template's timeline, in ms. */
    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
