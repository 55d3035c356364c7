/*
 * Carries one media item's result back to the caller. It holds the original and compressed paths
 * of the file and, for a video, of its cover. It also holds the output width, height, bitrate and
 * frame rate, the original video's audio path, bitrate and duration, and the compression time.
 * writeToParcel and the Parcel constructor pass all 17 fields in one shared order and must change
 * together.
 */
package com.dalveren.sz.mediasdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SSZMediaResultFile implements Serializable, Parcelable {

    public int sourceIndex;
    public boolean isVideo;

    /**
     * uri:视频或图片的原始路径。
     */
    public String originalUri;
    /**
     * 视频封面图片的原始路径。
     */
    public String videoCoverOriginalUri;
    /**
     * 视频时长。
     */
    public long videoDuration;

    /**
     * 视频 uri:视频或图片路径的压缩结果路径。
     */
    public String compressedUri;

    /**
     * 视频封面图片路径的压缩结果路径。
     */
    public String compressedVideoCoverUri;
    //是否有编辑操作
    public boolean hasEdit;

    //以下为视频压缩后回传的视频参数信息
    public int outputVideoWidth;
    public int outputVideoHeight;
    public int videoBitrate;
    public int videoFps;
    public String originalVideoAudioPath;
    public int originalVideoAudioBitRate;
    public long originalVideoAudioDuration;
    /**
     * 表示该路径对应的资源压缩耗时
     */
    public long compressConsuming;

    //原始视频真实路径
    public String originalPath;

    /**
     * Leaves every number 0, every boolean false and every path null until the caller assigns
     * them; the parcel carries those defaults through unchanged.
     */
    public SSZMediaResultFile() {

    }

    //Parcel接口实现
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sourceIndex);
        // Booleans are written as one byte, 1 or 0, and read back as byte != 0.
        dest.writeByte(this.isVideo ? (byte) 1 : (byte) 0);
        dest.writeString(this.originalUri);
        dest.writeString(this.videoCoverOriginalUri);
        dest.writeLong(this.videoDuration);
        dest.writeString(this.compressedUri);
        dest.writeString(this.compressedVideoCoverUri);
        dest.writeByte(this.hasEdit ? (byte) 1 : (byte) 0);

        dest.writeInt(this.outputVideoWidth);
        dest.writeInt(this.outputVideoHeight);
        dest.writeInt(this.videoBitrate);
        dest.writeInt(this.videoFps);
        dest.writeString(this.originalVideoAudioPath);
        dest.writeInt(this.originalVideoAudioBitRate);
        dest.writeLong(this.originalVideoAudioDuration);
        dest.writeLong(this.compressConsuming);
        dest.writeString(this.originalPath);
    }

    public static final Parcelable.Creator<SSZMediaResultFile> CREATOR = new Parcelable.Creator<SSZMediaResultFile>() {
        @Override
        public SSZMediaResultFile createFromParcel(Parcel source) {
            return new SSZMediaResultFile(source);
        }

        @Override
        public SSZMediaResultFile[] newArray(int size) {
            return new SSZMediaResultFile[size];
        }
    };

    /**
     * Reads in exactly the write order. Parcel does not tag fields, so a mismatch would silently
     * shift every later value into the wrong field, or mix ints, longs and strings.
     */
    public SSZMediaResultFile(Parcel p) {
        this.sourceIndex = p.readInt();
        this.isVideo = p.readByte() != 0;
        this.originalUri = p.readString();
        this.videoCoverOriginalUri = p.readString();
        this.videoDuration = p.readLong();
        this.compressedUri = p.readString();
        this.compressedVideoCoverUri = p.readString();
        this.hasEdit = p.readByte() != 0;
        this.outputVideoWidth = p.readInt();
        this.outputVideoHeight = p.readInt();
        this.videoBitrate = p.readInt();
        this.videoFps = p.readInt();
        this.originalVideoAudioPath = p.readString();
        this.originalVideoAudioBitRate = p.readInt();
        this.originalVideoAudioDuration = p.readLong();
        this.compressConsuming = p.readLong();
        this.originalPath = p.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
