package com.dalveren.react.sdk.bridge.protocol;

import com.dalveren.react_lib.core.Jsonable;

/**
 * A media item as JS sends it to the full-screen media viewer (image or video, with its playback
 * position). The chat's own MediaData copies it one field to one.
 */
public class MediaData extends Jsonable {
    private String path;
    private String thumb;
    private boolean isVideo;
    private int duration;
    private double curTime;
    private int startTime;
    private boolean isDummy;
    private int status;
    private String trackingData;

    public String getPath() {
        return path;
    }

    public String getThumb() {
        return thumb;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public int getDuration() {
        return duration;
    }

    public double getCurTime() {
        return curTime;
    }

    public int getStartTime() {
        return startTime;
    }

    public boolean isDummy() {
        return isDummy;
    }

    public int getStatus() {
        return status;
    }

    public String getTrackingData() {
        return trackingData;
    }
}
