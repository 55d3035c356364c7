/*
 * Holds one music track: server metadata filled by Gson, local file details, trim settings and UI
 * flags such as playing or loading. Identity rests on the music id alone, since equals and
 * hashCode both use only musicId. Duration getters read the length from the file at musicPath on
 * first use and cache it in durationMs, and the trim getters fall back to that full length when no
 * trim is set. The object can be parcelled, Java-serialized or cloned.
 */
package com.dalveren.sz.mediasdk.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.react_lib.core.AudioFileUtils;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.bgm.trim.TrimAudioParams;

import java.io.File;
import java.io.Serializable;

public class MusicInfo implements Parcelable, Serializable, Cloneable {

    /**
     * Only the four SerializedName fields map snake_case JSON keys; every other field is matched
     * by its Java name.
     */
    @SerializedName("music_id")
    public String musicId; // 音频ID
    public int type; // 类型
    public String source; // 来源
    public String signer;
    public String title; // 音频标题
    public String cover; // 音频封面
    public String url; // 音频下载地址
    public int duration; // 音频时长
    public boolean original; // 是否是原声
    @SerializedName("author_id")
    public String authorId; // 作者id
    @SerializedName("author_name")
    public String authorName; // 作者昵称
    @SerializedName("is_followed")
    public boolean isFollowed; // 是否已关注
    public boolean isPlaying; // 是否正在播放
    public boolean loading; // 是否正在加载



    public int state;  // 音频状态

    public int itemType;// item 类型

    public String protocolUrl;
    public boolean isProtocol;
    public String musicPath;
    public boolean hasPlay;
    public boolean isLocalMusic;
    public long songid;
    public long albumId;
    public boolean loadCoverSuccessful;
    public int abitrate;
    /**
     * 截取音乐的信息
     */
    public TrimAudioParams trimAudioParams;
    public float volume = 1f;//音量
    public boolean volumeChanged;
    // 音乐时长（毫秒），未设置时从音乐文件读取
    public int durationMs;

    public MusicInfo() {
    }

    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone gives a shallow field copy. trimAudioParams is then cloned on its own, so
        // moving the trim range on the copy leaves the original untouched.
        MusicInfo clone = (MusicInfo) super.clone();
        if (trimAudioParams != null) {
            clone.trimAudioParams = (TrimAudioParams) trimAudioParams.clone();
        }
        return clone;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MusicInfo)) {
            return false;
        }
        MusicInfo musicInfo = (MusicInfo) obj;
        // A null musicId makes this object unequal to every other instance, even one that also has
        // a null id; only the same reference still matches.
        if (musicId == null) {
            return false;
        }
        return musicId.equals(musicInfo.musicId);
    }

    public int getDurationMs() {
        if (durationMs <= 0) {
            // Reads the file length and caches it, cast to int. If the read still yields 0 or
            // less, the next call reads the file again.
            durationMs = (int) AudioFileUtils.getDuration(musicPath);
        }
        return durationMs;
    }

    public String getMusicTitle() {
        // Example: title "" with authorName "dj" gives the original-sound string followed by " -
        // dj"; a null authorName is appended as the text "null".
        if (TextUtils.isEmpty(title)) {
            // 标题为空时显示原声，后面跟音乐作者名字
            return ResourceUtils.getString(R.string.media_sdk_sound_original_sound) + " - " + authorName;
        }
        return title;
    }

    public long getTrimStartTime() {
        if (trimAudioParams != null) {
            return trimAudioParams.getSelectionStart();
        }
        return 0;
    }

    public long getTrimTime() {
        // When trimmed, the result is the trimmed span; otherwise it is the full length, loaded
        // and cached from the file the same way as in getDurationMs.
        if (trimAudioParams != null) {
            return trimAudioParams.getTrimDuration();
        } else {
            if (durationMs <= 0) {
                durationMs = (int) AudioFileUtils.getDuration(musicPath);
            }
            return durationMs;
        }
    }

    public boolean isMusicFileExists() {
        // A null or empty path returns false without touching the file system.
        return !TextUtils.isEmpty(musicPath) && new File(musicPath).exists();
    }

    //Parcel接口实现
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 25 fields in a fixed order that the Parcel constructor mirrors exactly; booleans
        // go out as bytes 1 or 0 and are read back as != 0. loading, protocolUrl, isProtocol and
        // hasPlay are not written, so after a parcel round trip they are false or null.
        dest.writeString(this.musicId);
        dest.writeInt(this.type);
        dest.writeString(this.source);
        dest.writeString(this.signer);
        dest.writeString(this.title);
        dest.writeString(this.cover);
        dest.writeString(this.url);
        dest.writeInt(this.duration);
        dest.writeByte(this.original ? (byte) 1 : (byte) 0);
        dest.writeString(this.authorId);
        dest.writeString(this.authorName);
        dest.writeByte(this.isFollowed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.state);
        dest.writeByte(this.isPlaying ? (byte) 1 : (byte) 0);
        dest.writeInt(this.itemType);
        dest.writeString(this.musicPath);
        dest.writeByte(this.isLocalMusic ? (byte) 1 : (byte) 0);
        dest.writeLong(this.songid);
        dest.writeLong(this.albumId);
        dest.writeByte(this.loadCoverSuccessful ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.trimAudioParams, flags);
        dest.writeInt(this.abitrate);
        dest.writeFloat(this.volume);
        dest.writeByte(this.volumeChanged ? (byte) 1 : (byte) 0);
        dest.writeInt(this.durationMs);
    }

    public static final Parcelable.Creator<MusicInfo> CREATOR = new Parcelable.Creator<MusicInfo>() {
        @Override
        public MusicInfo createFromParcel(Parcel source) {
            return new MusicInfo(source);
        }

        @Override
        public MusicInfo[] newArray(int size) {
            return new MusicInfo[size];
        }
    };

    public MusicInfo(Parcel p) {
        this.musicId = p.readString();
        this.type = p.readInt();
        this.source = p.readString();
        this.signer = p.readString();
        this.title = p.readString();
        this.cover = p.readString();
        this.url = p.readString();
        this.duration = p.readInt();
        this.original = p.readByte() != 0;
        this.authorId = p.readString();
        this.authorName = p.readString();
        this.isFollowed = p.readByte() != 0;
        this.state = p.readInt();
        this.isPlaying = p.readByte() != 0;
        this.itemType = p.readInt();
        this.musicPath = p.readString();
        this.isLocalMusic = p.readByte() != 0;
        this.songid = p.readLong();
        this.albumId = p.readLong();
        this.loadCoverSuccessful = p.readByte() != 0;
        // A null trim written by writeParcelable comes back as null, which the trim getters treat
        // as untrimmed.
        this.trimAudioParams = p.readParcelable(TrimAudioParams.class.getClassLoader());
        this.abitrate = p.readInt();
        this.volume = p.readFloat();
        this.volumeChanged = p.readByte() != 0;
        this.durationMs = p.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals, so equal objects share a hash; every instance with
        // a null id hashes to 0.
        return musicId != null ? musicId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "MusicInfo{" +
                "musicId='" + musicId + '\'' +
                ", type=" + type +
                ", source='" + source + '\'' +
                ", signer='" + signer + '\'' +
                ", title='" + title + '\'' +
                ", cover='" + cover + '\'' +
                ", url='" + url + '\'' +
                ", duration=" + duration +
                ", original=" + original +
                ", authorId='" + authorId + '\'' +
                ", authorName='" + authorName + '\'' +
                ", isFollowed=" + isFollowed +
                ", state=" + state +
                ", isPlaying=" + isPlaying +
                ", itemType=" + itemType +
                ", musicPath='" + musicPath + '\'' +
                ", isLocalMusic=" + isLocalMusic +
                ", songid=" + songid +
                ", albumId=" + albumId +
                ", loadCoverSuccessful=" + loadCoverSuccessful +
                ", trimAudioParams=" + trimAudioParams +
                ", abitrate=" + abitrate +
                ", volume=" + volume +
                '}';
    }
}
