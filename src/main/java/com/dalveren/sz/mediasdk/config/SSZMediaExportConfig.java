package com.dalveren.sz.mediasdk.config;

import android.os.Parcel;
import android.os.Parcelable;

/** Output settings: picture width/quality, video width, fps, bitrate, business code and process type. */
public class SSZMediaExportConfig implements Parcelable {
    private int processType;
    private int pictureMaxWidth;
    private int pictureQuality;
    private int videoMaxWidth;
    private int videoFPS;
    private int videoBitrate;
    private int videoBiz;

    public SSZMediaExportConfig() {
    }

    protected SSZMediaExportConfig(Parcel in) {
        processType = in.readInt();
        pictureMaxWidth = in.readInt();
        pictureQuality = in.readInt();
        videoMaxWidth = in.readInt();
        videoFPS = in.readInt();
        videoBitrate = in.readInt();
        videoBiz = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(processType);
        dest.writeInt(pictureMaxWidth);
        dest.writeInt(pictureQuality);
        dest.writeInt(videoMaxWidth);
        dest.writeInt(videoFPS);
        dest.writeInt(videoBitrate);
        dest.writeInt(videoBiz);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SSZMediaExportConfig> CREATOR = new Creator<SSZMediaExportConfig>() {
        @Override
        public SSZMediaExportConfig createFromParcel(Parcel in) {
            return new SSZMediaExportConfig(in);
        }

        @Override
        public SSZMediaExportConfig[] newArray(int size) {
            return new SSZMediaExportConfig[size];
        }
    };

    public int getProcessType() {
        return processType;
    }

    public int getPictureMaxWidth() {
        return pictureMaxWidth;
    }

    public int getPictureQuality() {
        return pictureQuality;
    }

    /** No rate factor is configured: below 0 makes MediaUtils4.estimateFileSize use its default. */
    public float getBitrateFactor() {
        return -1f;
    }

    public void setPictureMaxWidth(int pictureMaxWidth) {
        this.pictureMaxWidth = pictureMaxWidth;
    }

    public void setPictureQuality(int pictureQuality) {
        this.pictureQuality = pictureQuality;
    }

    public int getVideoMaxWidth() {
        return videoMaxWidth;
    }

    public int getVideoFPS() {
        return videoFPS;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public void setVideoMaxWidth(int videoMaxWidth) {
        this.videoMaxWidth = videoMaxWidth;
    }

    public void setVideoFPS(int videoFPS) {
        this.videoFPS = videoFPS;
    }

    public void setVideoBitrate(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public int getVideoBiz() {
        return videoBiz;
    }

    public void setVideoBiz(int videoBiz) {
        this.videoBiz = videoBiz;
    }
}
