package com.dalveren.sz.mediasdk.config;

import android.os.Parcel;
import android.os.Parcelable;

/** Music panel settings: local music duration bounds and tip duration (s), audio split, the preset "same music". */
public class SSZMediaMusicConfig implements Parcelable {
    private int localMusicMaxDuration;
    private int localMusicMinDuration;
    private int tipDuration;
    private boolean supportSpliteAudio;
    private SSZSameMusicConfig sameMusicConfig;
    private String authorizationProtocolUrl;

    public SSZMediaMusicConfig() {
    }

    protected SSZMediaMusicConfig(Parcel in) {
        localMusicMaxDuration = in.readInt();
        localMusicMinDuration = in.readInt();
        tipDuration = in.readInt();
        supportSpliteAudio = in.readByte() != 0;
        sameMusicConfig = in.readParcelable(SSZSameMusicConfig.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(localMusicMaxDuration);
        dest.writeInt(localMusicMinDuration);
        dest.writeInt(tipDuration);
        dest.writeByte((byte) (supportSpliteAudio ? 1 : 0));
        dest.writeParcelable(sameMusicConfig, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SSZMediaMusicConfig> CREATOR = new Creator<SSZMediaMusicConfig>() {
        @Override
        public SSZMediaMusicConfig createFromParcel(Parcel in) {
            return new SSZMediaMusicConfig(in);
        }

        @Override
        public SSZMediaMusicConfig[] newArray(int size) {
            return new SSZMediaMusicConfig[size];
        }
    };

    public int getLocalMusicMaxDuration() {
        return localMusicMaxDuration;
    }

    public int getLocalMusicMinDuration() {
        return localMusicMinDuration;
    }

    public int getTipDuration() {
        return tipDuration;
    }

    public boolean isSupportSpliteAudio() {
        return supportSpliteAudio;
    }

    public SSZSameMusicConfig getSameMusicConfig() {
        return sameMusicConfig;
    }

    /** The music terms page of the job (null: the music protocol view opens the country default). */
    public String getAuthorizationProtocolUrl() {
        return authorizationProtocolUrl;
    }
}
