package com.dalveren.sz.mediasdk.config;

import android.os.Parcel;
import android.os.Parcelable;

/** Camera page settings: modes (flags), facing (1 = front), durations in ms, tools. */
public class SSZMediaCameraConfig implements Parcelable {
    private String albumFolderName;
    private int cameraFacing;
    private int cameraSelectedMode;
    private int cameraType = 3;
    private int leftToolSupportMode;
    private int leftToolType;
    private int maxDuration;
    private int minDuration;
    private int[] toolArrays = new int[0];
    private int[] toolsSupportModes = new int[0];
    private int videoMode;
    private boolean segmentMode;

    public SSZMediaCameraConfig() {
    }

    protected SSZMediaCameraConfig(Parcel in) {
        albumFolderName = in.readString();
        cameraFacing = in.readInt();
        cameraSelectedMode = in.readInt();
        cameraType = in.readInt();
        leftToolSupportMode = in.readInt();
        leftToolType = in.readInt();
        maxDuration = in.readInt();
        minDuration = in.readInt();
        toolArrays = in.createIntArray();
        toolsSupportModes = in.createIntArray();
        videoMode = in.readInt();
        segmentMode = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(albumFolderName);
        dest.writeInt(cameraFacing);
        dest.writeInt(cameraSelectedMode);
        dest.writeInt(cameraType);
        dest.writeInt(leftToolSupportMode);
        dest.writeInt(leftToolType);
        dest.writeInt(maxDuration);
        dest.writeInt(minDuration);
        dest.writeIntArray(toolArrays);
        dest.writeIntArray(toolsSupportModes);
        dest.writeInt(videoMode);
        dest.writeByte((byte) (segmentMode ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SSZMediaCameraConfig> CREATOR = new Creator<SSZMediaCameraConfig>() {
        @Override
        public SSZMediaCameraConfig createFromParcel(Parcel in) {
            return new SSZMediaCameraConfig(in);
        }

        @Override
        public SSZMediaCameraConfig[] newArray(int size) {
            return new SSZMediaCameraConfig[size];
        }
    };

    /** Negative durations count as unset; the minimum never exceeds a set maximum. */
    public void checkParams() {
        minDuration = Math.max(0, minDuration);
        maxDuration = Math.max(0, maxDuration);
        if (maxDuration > 0 && minDuration > maxDuration) minDuration = maxDuration;
        if (toolArrays == null) toolArrays = new int[0];
        if (toolsSupportModes == null) toolsSupportModes = new int[0];
    }

    public String getAlbumFolderName() {
        return albumFolderName;
    }

    public int getCameraFacing() {
        return cameraFacing;
    }

    public int getCameraSelectedMode() {
        return cameraSelectedMode;
    }

    public int getCameraType() {
        return cameraType;
    }

    public int getLeftToolSupportMode() {
        return leftToolSupportMode;
    }

    public int getLeftToolType() {
        return leftToolType;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public int getMinDuration() {
        return minDuration;
    }

    public int[] getToolArrays() {
        return toolArrays;
    }

    public int[] getToolsSupportModes() {
        return toolsSupportModes;
    }

    public int getVideoMode() {
        return videoMode;
    }

    public boolean isSegmentMode() {
        return segmentMode;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public void setVideoMode(int videoMode) {
        this.videoMode = videoMode;
    }

    public void setCameraSelectedMode(int cameraSelectedMode) {
        this.cameraSelectedMode = cameraSelectedMode;
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }
}
