package com.dalveren.bke.lib.media.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picked or taken image: its local path (or content uri string), type, size and time added,
 * and after an upload the server's uid and urls. Two items are the same image when their paths are.
 */
public class ImageItem implements Parcelable {
    public String path;
    public String mimeType;
    public long size;
    public long addTime;
    public String uri;
    public String uid;
    public String imgOrgUrl;
    public String img48Url;
    /** Ticked in the image grid (not parcelled). */
    public boolean select;

    public ImageItem() {
    }

    protected ImageItem(Parcel in) {
        path = in.readString();
        mimeType = in.readString();
        size = in.readLong();
        addTime = in.readLong();
        uri = in.readString();
        uid = in.readString();
        imgOrgUrl = in.readString();
        img48Url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(mimeType);
        dest.writeLong(size);
        dest.writeLong(addTime);
        dest.writeString(uri);
        dest.writeString(uid);
        dest.writeString(imgOrgUrl);
        dest.writeString(img48Url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageItem)) return false;
        return path != null && path.equals(((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };
}
