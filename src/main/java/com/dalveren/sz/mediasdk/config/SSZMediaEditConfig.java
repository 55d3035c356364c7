package com.dalveren.sz.mediasdk.config;

import android.os.Parcel;
import android.os.Parcelable;

/** Editor settings: menu ids for pictures and videos, sticker config/icon urls. */
public class SSZMediaEditConfig implements Parcelable {
    private int[] menuArrays = new int[0];
    private int[] imageMenus = new int[0];
    private int[] videoMenus = new int[0];
    private String stickerConfigUrl;
    private String stickerIconUrl;

    public SSZMediaEditConfig() {
    }

    protected SSZMediaEditConfig(Parcel in) {
        menuArrays = in.createIntArray();
        imageMenus = in.createIntArray();
        videoMenus = in.createIntArray();
        stickerConfigUrl = in.readString();
        stickerIconUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(menuArrays);
        dest.writeIntArray(imageMenus);
        dest.writeIntArray(videoMenus);
        dest.writeString(stickerConfigUrl);
        dest.writeString(stickerIconUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SSZMediaEditConfig> CREATOR = new Creator<SSZMediaEditConfig>() {
        @Override
        public SSZMediaEditConfig createFromParcel(Parcel in) {
            return new SSZMediaEditConfig(in);
        }

        @Override
        public SSZMediaEditConfig[] newArray(int size) {
            return new SSZMediaEditConfig[size];
        }
    };

    public void checkParams(String jobId) {
        if (menuArrays == null) menuArrays = new int[0];
        if (imageMenus == null) imageMenus = new int[0];
        if (videoMenus == null) videoMenus = new int[0];
    }

    public int[] getMenuArrays() {
        return menuArrays;
    }

    public int[] getImageMenus() {
        return imageMenus;
    }

    public int[] getVideoMenus() {
        return videoMenus;
    }

    public String getStickerConfigUrl() {
        return stickerConfigUrl;
    }

    public String getStickerIconUrl() {
        return stickerIconUrl;
    }

    public void setVideoMenus(int[] videoMenus) {
        this.videoMenus = videoMenus;
    }
}
