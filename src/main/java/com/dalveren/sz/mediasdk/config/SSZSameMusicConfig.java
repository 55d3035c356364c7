package com.dalveren.sz.mediasdk.config;

import android.os.Parcel;
import android.os.Parcelable;

/** The music preset for the camera ("use the same music"). */
public class SSZSameMusicConfig implements Parcelable {
    private String musicPath;
    private String musicId;
    private String musicName;
    private String musicCover;
    private String musicUrl;
    private String authorName;
    private int musicType;
    /** Where the music starts, in seconds. */
    private double musicStart;

    public SSZSameMusicConfig() {
    }

    protected SSZSameMusicConfig(Parcel in) {
        musicPath = in.readString();
        musicId = in.readString();
        musicName = in.readString();
        musicCover = in.readString();
        musicUrl = in.readString();
        authorName = in.readString();
        musicType = in.readInt();
        musicStart = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(musicPath);
        dest.writeString(musicId);
        dest.writeString(musicName);
        dest.writeString(musicCover);
        dest.writeString(musicUrl);
        dest.writeString(authorName);
        dest.writeInt(musicType);
        dest.writeDouble(musicStart);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SSZSameMusicConfig> CREATOR = new Creator<SSZSameMusicConfig>() {
        @Override
        public SSZSameMusicConfig createFromParcel(Parcel in) {
            return new SSZSameMusicConfig(in);
        }

        @Override
        public SSZSameMusicConfig[] newArray(int size) {
            return new SSZSameMusicConfig[size];
        }
    };

    public String getMusicPath() {
        return musicPath;
    }

    public String getMusicId() {
        return musicId;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getMusicCover() {
        return musicCover;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public String getAuthorName() {
        return authorName;
    }

    public int getMusicType() {
        return musicType;
    }

    public double getMusicStart() {
        return musicStart;
    }
}
