package com.dalveren.sz.mediasdk.config;

import android.os.Parcel;
import android.os.Parcelable;

/** Album page settings: media type flags (1 photo, 2 video), selection limit, video bounds (ms, MB, aspect ratio x100), empty texts. */
public class SSZMediaAlbumConfig implements Parcelable {
    private String albumEmptyMediaContent;
    private String albumEmptyPhotoContent;
    private String albumEmptyVideoContent;
    private String albumFolderName;
    private int maxCount = 1;
    private int maxDuration;
    private int minDuration;
    private int mediaType = 3;
    private int videoMaxAspectRatio;
    private int videoMinAspectRatio;
    private int videoMaxSize;

    public SSZMediaAlbumConfig() {
    }

    protected SSZMediaAlbumConfig(Parcel in) {
        albumEmptyMediaContent = in.readString();
        albumEmptyPhotoContent = in.readString();
        albumEmptyVideoContent = in.readString();
        albumFolderName = in.readString();
        maxCount = in.readInt();
        maxDuration = in.readInt();
        minDuration = in.readInt();
        mediaType = in.readInt();
        videoMaxAspectRatio = in.readInt();
        videoMinAspectRatio = in.readInt();
        videoMaxSize = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(albumEmptyMediaContent);
        dest.writeString(albumEmptyPhotoContent);
        dest.writeString(albumEmptyVideoContent);
        dest.writeString(albumFolderName);
        dest.writeInt(maxCount);
        dest.writeInt(maxDuration);
        dest.writeInt(minDuration);
        dest.writeInt(mediaType);
        dest.writeInt(videoMaxAspectRatio);
        dest.writeInt(videoMinAspectRatio);
        dest.writeInt(videoMaxSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SSZMediaAlbumConfig> CREATOR = new Creator<SSZMediaAlbumConfig>() {
        @Override
        public SSZMediaAlbumConfig createFromParcel(Parcel in) {
            return new SSZMediaAlbumConfig(in);
        }

        @Override
        public SSZMediaAlbumConfig[] newArray(int size) {
            return new SSZMediaAlbumConfig[size];
        }
    };

    /** At least one item is selectable; negative bounds count as unset; the minimum never exceeds a set maximum. */
    public void checkParams() {
        maxCount = Math.max(1, maxCount);
        minDuration = Math.max(0, minDuration);
        maxDuration = Math.max(0, maxDuration);
        if (maxDuration > 0 && minDuration > maxDuration) minDuration = maxDuration;
    }

    public String getAlbumEmptyMediaContent() {
        return albumEmptyMediaContent;
    }

    public String getAlbumEmptyPhotoContent() {
        return albumEmptyPhotoContent;
    }

    public String getAlbumEmptyVideoContent() {
        return albumEmptyVideoContent;
    }

    public String getAlbumFolderName() {
        return albumFolderName;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public int getMinDuration() {
        return minDuration;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getVideoMaxAspectRatio() {
        return videoMaxAspectRatio;
    }

    public int getVideoMinAspectRatio() {
        return videoMinAspectRatio;
    }

    public int getVideoMaxSize() {
        return videoMaxSize;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setVideoMaxSize(int videoMaxSize) {
        this.videoMaxSize = videoMaxSize;
    }
}
