/*
 * Carries one media attachment, either a local image or video or a remote path, with its size,
 * duration, rotation, compression flag and thumbnail path. The static factories fill different
 * subsets of the public fields and leave the rest at Java defaults. isVideo is derived from
 * whether a thumbnail path was set. Instances cross component boundaries as Parcelables, with
 * writeToParcel and the Parcel constructor sharing one fixed field order.
 */
package com.dalveren.livechat.chatcommon.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class MediaData implements Parcelable {

	public static final Creator<MediaData> CREATOR = new Creator<MediaData>() {
		@Override
		public MediaData createFromParcel(final Parcel source) {
			return new MediaData(source);
		}

		@Override
		public MediaData[] newArray(final int size) {
			return new MediaData[size];
		}
	};
	public String path;
	public String name;
	public boolean local;
	public int width;
	public double duration;
	public int height;
	public boolean compressed;
	public int rotation;
	public String thumbnailPath;

	public MediaData() {
	}

	/**
	 * Height, rotation and thumbnail path stay at their defaults, so the result reports isVideo()
	 * false.
	 */
	public static MediaData createImage(final String name, final String path, final int width) {
		MediaData data = new MediaData();
		data.name = name;
		data.path = path;
		data.width = width;
		data.local = true;
		data.duration = 0;
		data.compressed = false;

		return data;
	}

	public static MediaData createVideo(
			final String name,
			final String path,
			final int width,
			final double duration,
			final String thumb_path) {
		MediaData data = new MediaData();
		data.name = name;
		data.path = path;
		data.width = width;
		data.local = true;
		data.duration = duration;
		data.compressed = false;
		data.thumbnailPath = thumb_path;

		return data;
	}

	/**
	 * Passes an empty thumbnail path, so the result still counts as a video; the int duration
	 * widens to double.
	 */
	public static MediaData createWithoutThumbnail(
			final String name,
			final String path,
			final int width,
			final int duration) {
		return createVideo(name, path, width, duration, "");
	}

	/**
	 * Unlike the other local factories, this one records height, rotation and the given compressed
	 * flag, and it leaves the thumbnail path null.
	 */
	public static MediaData createSized(final String name,
									final String path,
									final int height,
									final int width,
									final int rotation,
									final boolean compressed) {
		MediaData data = new MediaData();
		data.name = name;
		data.path = path;
		data.width = width;
		data.local = true;
		data.duration = 0;
		data.height = height;
		data.compressed = compressed;
		data.rotation = rotation;

		return data;
	}

	/**
	 * Marks the media as not local and sets only the path; name, sizes and thumbnail stay unset.
	 */
	public static MediaData createRemote(final String path) {
		MediaData data = new MediaData();
		data.path = path;
		data.local = false;

		return data;
	}

	/**
	 * Only path, name, local and width take part, so two items that differ only in duration,
	 * height or rotation compare equal.
	 */
	@Override
	public boolean equals(final Object obj) {
		return obj instanceof MediaData && TextUtils.equals(path, ((MediaData) obj).path) && TextUtils.equals(name, ((MediaData) obj).name) && local == ((MediaData) obj).local && width == ((MediaData) obj).width;
	}

	@Override
	public int hashCode() {
		// Hashes the same four fields as equals. With a null path, a null name, local true and
		// width 10, the steps give 0, then 0, then 1, then 31*1+10 = 41.
		int result = path != null ? path.hashCode() : 0;
		result = 31 * result + (name != null ? name.hashCode() : 0);
		result = 31 * result + (local ? 1 : 0);
		result = 31 * result + width;
		return result;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeString(this.path);
		dest.writeString(this.name);
		// Each boolean is written as a single byte, 1 or 0, and is read back as true for any
		// non-zero byte.
		dest.writeByte(this.local ? (byte) 1 : (byte) 0);
		dest.writeInt(this.width);
		dest.writeDouble(this.duration);
		dest.writeByte(this.compressed ? (byte) 1 : (byte) 0);
		dest.writeInt(this.height);
		dest.writeString(this.thumbnailPath);
		dest.writeInt(this.rotation);
	}

	/**
	 * Must read in exactly the order writeToParcel writes; reordering either side shifts every
	 * field that follows.
	 */
	public MediaData(final Parcel in) {
		this.path = in.readString();
		this.name = in.readString();
		this.local = in.readByte() != 0;
		this.width = in.readInt();
		this.duration = in.readDouble();
		this.compressed = in.readByte() != 0;
		this.height = in.readInt();
		this.thumbnailPath = in.readString();
		this.rotation = in.readInt();
	}

	public String getName() {
		return name;
	}

	public String getThumbnailPath() {
		return thumbnailPath;
	}

	/** Only the video factories set a thumbnail path (empty when there is none). */
	public boolean isVideo() {
		return thumbnailPath != null;
	}

	public boolean getCompressed() {
		return compressed;
	}

	public double getDuration() {
		return duration;
	}

	public int getWidth() {
		return width;
	}

	public String getPath() {
		return path;
	}

	public int getHeight() {
		return height;
	}

	public boolean getLocal() {
		return local;
	}

	public int getRotation() {
		return rotation;
	}
}
