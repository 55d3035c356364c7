package com.dalveren.sz.mediasdk.media;

import android.os.Parcel;
import android.os.Parcelable;

/** One image, video or audio file of the device's media store. pictureType is its MIME type. */
public class SSZLocalMedia implements Parcelable, Cloneable {
    private int id;
    private String path;
    private long duration;
    private int mimeType;
    private String pictureType;
    private int width;
    private int height;
    private int realWidth;
    private int realHeight;
    private int rotation = -1;
    private String singer;
    private long albumId;

    public SSZLocalMedia() {
    }

    public SSZLocalMedia(String path, String pictureType) {
        this.path = path;
        this.pictureType = pictureType;
    }

    public SSZLocalMedia(String path, long duration, int mimeType, String pictureType, int width, int height) {
        this.path = path;
        this.duration = duration;
        this.mimeType = mimeType;
        this.pictureType = pictureType;
        this.width = width;
        this.height = height;
    }

    protected SSZLocalMedia(Parcel in) {
        id = in.readInt();
        path = in.readString();
        duration = in.readLong();
        mimeType = in.readInt();
        pictureType = in.readString();
        width = in.readInt();
        height = in.readInt();
        realWidth = in.readInt();
        realHeight = in.readInt();
        rotation = in.readInt();
        singer = in.readString();
        albumId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(path);
        dest.writeLong(duration);
        dest.writeInt(mimeType);
        dest.writeString(pictureType);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(realWidth);
        dest.writeInt(realHeight);
        dest.writeInt(rotation);
        dest.writeString(singer);
        dest.writeLong(albumId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SSZLocalMedia> CREATOR = new Creator<SSZLocalMedia>() {
        @Override
        public SSZLocalMedia createFromParcel(Parcel in) {
            return new SSZLocalMedia(in);
        }

        @Override
        public SSZLocalMedia[] newArray(int size) {
            return new SSZLocalMedia[size];
        }
    };

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public long getSongId() { return id; }

    public String getPath() { return path; }

    public void setPath(String path) { this.path = path; }

    public long getDuration() { return duration; }

    public int getMediaType() { return mimeType; }

    public String getPictureType() { return pictureType; }

    public String getMimeType() { return pictureType; }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public int getRealWidth() { return realWidth; }

    public void setRealWidth(int realWidth) { this.realWidth = realWidth; }

    public int getRealHeight() { return realHeight; }

    public void setRealHeight(int realHeight) { this.realHeight = realHeight; }

    public int getRotation() { return rotation; }

    public void setRotation(int rotation) { this.rotation = rotation; }

    public String getArtist() { return singer; }

    public void setSinger(String singer) { this.singer = singer; }

    public long getAlbumId() { return albumId; }

    public void setAlbumId(long albumId) { this.albumId = albumId; }
}
