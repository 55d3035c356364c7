/*
 * Holds one media item, either an image or a video, which Gson maps from JSON and Android carries
 * as a Parcelable. The static factories set only the fields their case needs and leave the rest at
 * Java defaults, while fromProtocol copies all nine fields from the bridge protocol type.
 * writeToParcel and the Parcel constructor must keep the same field order. equals compares only
 * path, thumb, isVideo and duration.
 */
package com.dalveren.sz.library.livechat.view.fullscreen.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MediaData implements Parcelable {
  /**
   * Each JSON key matches its field name, so a Java field can be renamed without changing the wire
   * format as long as its annotation stays.
   */
  @SerializedName("path")
  private String path;
  @SerializedName("thumb")
  private String thumb;
  @SerializedName("isVideo")
  private boolean isVideo;
  @SerializedName("duration")
  private int duration;
  @SerializedName("curTime")
  private double curTime;
  @SerializedName("startTime")
  private int startTime;
  @SerializedName("isDummy")
  private boolean isDummy;
  @SerializedName("status")
  private int status;
  @SerializedName("trackingData")
  private String trackingData;

  public MediaData() {}

  /**
   * Image item: thumb, duration, curTime, startTime and status stay at their defaults, and
   * trackingData stays null.
   */
  public static MediaData ofPath(String path) {
    MediaData d = new MediaData();
    d.path = path;
    d.isVideo = false;
    return d;
  }

  public static MediaData ofPathWithTracking(String path , String trackData){
    MediaData d = new MediaData();
    d.path = path;
    d.isVideo = false;
    d.trackingData = trackData;
    return d;
  }

  /**
   * Maps each protocol item through fromProtocol in list order; an empty list gives an empty list,
   * and a null list throws at size().
   */
  public static List<MediaData> fromProtocolList(List<com.dalveren.react.sdk.bridge.protocol.MediaData> dataList) {
    List<MediaData> mediaData = new ArrayList<>(dataList.size());
    for (com.dalveren.react.sdk.bridge.protocol.MediaData data : dataList) {
      mediaData.add(MediaData.fromProtocol(data));
    }
    return mediaData;
  }

  public static MediaData create(String path, boolean isVideo, String trackingData) {
    MediaData d = new MediaData();
    d.path = path;
    d.isVideo = isVideo;
    d.trackingData = trackingData;
    return d;
  }

  //完全构建函数

  public static MediaData createFull(String thumb,String video,int startTime,int duration,int status,boolean isDummy){
    // Apart from fromProtocol, this is the only factory that sets startTime and status;
    // trackingData stays null and curTime starts at 0.
    MediaData d = new MediaData();
    d.thumb = thumb;
    d.path = video;
    d.duration = duration;
    d.isVideo = true;
    d.curTime = 0D;
    d.startTime = startTime;
    d.isDummy = isDummy;
    d.status = status;
    return d;
  }


  /**
   * Video item starting at position 0, with startTime, status and trackingData left unset.
   */
  public static MediaData createVideo(String thumb, String video, int duration) {
    MediaData d = new MediaData();
    d.thumb = thumb;
    d.path = video;
    d.duration = duration;
    d.isVideo = true;
    d.curTime = 0D;
    d.isDummy = false;
    return d;
  }

  public static MediaData createVideoWithTime(String thumb, String video, int duration, double curTime, String trackingData) {
    MediaData d = new MediaData();
    d.thumb = thumb;
    d.path = video;
    d.duration = duration;
    d.isVideo = true;
    d.curTime = curTime;
    d.isDummy = false;
    d.trackingData = trackingData;
    return d;
  }

  /**
   * The int curTime is widened to double, and trackingData becomes an empty string rather than the
   * null that createVideo leaves.
   */
  public static MediaData createVideoAt(String thumb, String video, int duration, int curTime) {
   return createVideoWithTime(thumb,video,duration,curTime,"");
  }

  /**
   * Copies all nine fields one to one; a null data argument throws on the first getter.
   */
  public static MediaData fromProtocol(com.dalveren.react.sdk.bridge.protocol.MediaData data) {
    MediaData d = new MediaData();
    d.thumb = data.getThumb();
    d.path = data.getPath();
    d.duration = data.getDuration();
    d.isVideo = data.isVideo();
    d.curTime = data.getCurTime();
    d.startTime = data.getStartTime();
    d.isDummy = data.isDummy();
    d.status = data.getStatus();
    d.trackingData = data.getTrackingData();
    return d;
  }

  /**
   * Two items with the same path, thumb, isVideo and duration are equal even if curTime,
   * startTime, status, isDummy or trackingData differ; TextUtils.equals treats two null strings as
   * equal.
   */
  @Override
  public boolean equals(Object obj) {
    if (obj instanceof MediaData) {
      return TextUtils.equals(this.path, ((MediaData) obj).path) &&
          TextUtils.equals(this.thumb, ((MediaData) obj).thumb) &&
          this.isVideo == ((MediaData) obj).isVideo &&
          this.duration == ((MediaData) obj).duration;
    } else {
      return false;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Booleans go out as one byte each. A new field must be written and read at the same position
    // in both methods, or every later read lands on the wrong bytes.
    dest.writeString(this.path);
    dest.writeString(this.thumb);
    dest.writeByte(this.isVideo ? (byte) 1 : (byte) 0);
    dest.writeInt(this.duration);
    dest.writeDouble(this.curTime);
    dest.writeByte(this.isDummy ? (byte) 1 : (byte) 0);
    dest.writeInt(this.startTime);
    dest.writeString(this.trackingData);
    dest.writeInt(this.status);
  }

  /**
   * Reads in exactly the order writeToParcel writes.
   */
  public MediaData(Parcel in) {
    this.path = in.readString();
    this.thumb = in.readString();
    this.isVideo = in.readByte() != 0;
    this.duration = in.readInt();
    this.curTime = in.readDouble();
    this.isDummy = in.readByte() != 0;
    this.startTime = in.readInt();
    this.trackingData = in.readString();
    this.status = in.readInt();
  }

  /**
   * Lets Parcel and Intent extras rebuild items through the Parcel constructor.
   */
  public static final Parcelable.Creator<MediaData> CREATOR = new Parcelable.Creator<MediaData>() {
    @Override
    public MediaData createFromParcel(Parcel source) {
      return new MediaData(source);
    }

    @Override
    public MediaData[] newArray(int size) {
      return new MediaData[size];
    }
  };

  public String getThumb() {
    return thumb;
  }

  public String getTrackingData() {
    return trackingData;
  }

  public boolean isDummy() {
    return isDummy;
  }

  public double getCurTime() {
    return curTime;
  }

  public int getDuration() {
    return duration;
  }

  public String getPath() {
    return path;
  }

  public int getStartTime() {
    return startTime;
  }

  public boolean isVideo() {
    return isVideo;
  }

  public int getStatus() {
    return status;
  }
}
