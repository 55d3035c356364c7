/*
 * Holds the state of one video trim session so it can be passed between components as a Parcel or
 * through Java serialization. That state covers the source path and size, trim limits, normalized
 * handle positions, scroll state, chosen times, labels, the mute flag and an optional crop rect.
 * writeToParcel writes every field in a fixed sequence, and the Parcel constructor reads them back
 * in that same sequence, so the two must always change together. Plain getters and setters expose
 * each field; only the button text and the video path turn null into an empty string.
 */
package com.dalveren.sz.mediasdk.trim.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.io.Serializable;

public class TrimVideoParams implements Parcelable, Serializable {

    private String videoPath;
    private int width;
    private int height;
    private long trimMinTime;
    private long trimMaxTime;
    /**
     * An instance from the no-arg constructor starts with min at 0.0 and max at 1.0, while the
     * line value starts at 0.
     */
    private double normalizedLineValue = 0;
    private double normalizedMinValue = 0.0;
    private double normalizedMaxValue = 1.0;
    private float scrollX;
    private long leftRange;
    private long rightRange;
    private long chooseLeftTime;
    private long chooseRightTime;
    private String buttonContent;
    private int scrollPosition;
    private int offset;
    private boolean mute;
    private int leftResId;
    private String title;

    /**
     * Optional, and may be null; it is written with writeValue so that null survives the parcel
     * round trip.
     */
    @Nullable
    private SerializableRect visualCropRect;

    /**
     * Leaves numeric fields at zero and strings and the crop rect null, keeping the normalized
     * defaults above.
     */
    public TrimVideoParams() {
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoPath);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(trimMinTime);
        dest.writeLong(trimMaxTime);
        dest.writeDouble(normalizedLineValue);
        dest.writeDouble(normalizedMinValue);
        dest.writeDouble(normalizedMaxValue);
        dest.writeFloat(scrollX);
        dest.writeLong(leftRange);
        dest.writeLong(rightRange);
        dest.writeLong(chooseLeftTime);
        dest.writeLong(chooseRightTime);
        dest.writeString(buttonContent);
        dest.writeInt(scrollPosition);
        dest.writeInt(offset);
        // The boolean is sent as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte((byte) (mute ? 1 : 0));
        dest.writeInt(leftResId);
        dest.writeString(title);
        // writeValue stores a type tag before the value, so readValue can give back either null or
        // the rebuilt rect.
        dest.writeValue(visualCropRect);
    }

    /**
     * Reads in exactly the order writeToParcel writes, overwriting the field defaults with the
     * parcel's values.
     */
    public TrimVideoParams(Parcel in) {
        videoPath = in.readString();
        width = in.readInt();
        height = in.readInt();
        trimMinTime = in.readLong();
        trimMaxTime = in.readLong();
        normalizedLineValue = in.readDouble();
        normalizedMinValue = in.readDouble();
        normalizedMaxValue = in.readDouble();
        scrollX = in.readFloat();
        leftRange = in.readLong();
        rightRange = in.readLong();
        chooseLeftTime = in.readLong();
        chooseRightTime = in.readLong();
        buttonContent = in.readString();
        scrollPosition = in.readInt();
        offset = in.readInt();
        mute = in.readByte() != 0;
        leftResId = in.readInt();
        title = in.readString();
        // Passing SerializableRect's class loader lets readValue resolve that class when it
        // rebuilds the value.
        visualCropRect = (SerializableRect) in.readValue(SerializableRect.class.getClassLoader());
    }

    /**
     * Android uses this public static CREATOR field to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<TrimVideoParams> CREATOR = new Creator<TrimVideoParams>() {
        @Override
        public TrimVideoParams createFromParcel(Parcel in) {
            return new TrimVideoParams(in);
        }

        @Override
        public TrimVideoParams[] newArray(int size) {
            return new TrimVideoParams[size];
        }
    };

    public String getButtonContent() {
        // A null value becomes an empty string, so callers need no null check here, unlike
        // getTitle.
        return buttonContent == null ? "" : buttonContent;
    }

    public long getChooseLeftTime() {
        return chooseLeftTime;
    }

    public long getChooseRightTime() {
        return chooseRightTime;
    }

    public int getHeight() {
        return height;
    }

    public long getLeftRange() {
        return leftRange;
    }

    public int getLeftResId() {
        return leftResId;
    }

    public double getNormalizedLineValue() {
        return normalizedLineValue;
    }

    public double getNormalizedMaxValue() {
        return normalizedMaxValue;
    }

    public double getNormalizedMinValue() {
        return normalizedMinValue;
    }

    public int getOffset() {
        return offset;
    }

    public long getRightRange() {
        return rightRange;
    }

    public int getScrollPosition() {
        return scrollPosition;
    }

    public float getScrollX() {
        return scrollX;
    }

    public String getTitle() {
        return title;
    }

    public long getTrimMaxTime() {
        return trimMaxTime;
    }

    public long getTrimMinTime() {
        return trimMinTime;
    }

    public String getVideoPath() {
        // An unset path is returned as an empty string rather than null.
        return videoPath == null ? "" : videoPath;
    }

    public int getWidth() {
        return width;
    }

    public boolean isMute() {
        return mute;
    }

    public void setButtonContent(String buttonContent) {
        this.buttonContent = buttonContent;
    }

    public void setChooseLeftTime(long chooseLeftTime) {
        this.chooseLeftTime = chooseLeftTime;
    }

    public void setChooseRightTime(long chooseRightTime) {
        this.chooseRightTime = chooseRightTime;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLeftRange(long leftRange) {
        this.leftRange = leftRange;
    }

    public void setLeftResId(int leftResId) {
        this.leftResId = leftResId;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /**
     * Setters store values as given with no range checks, so keeping min below max is up to the
     * caller.
     */
    public void setNormalizedLineValue(double normalizedLineValue) {
        this.normalizedLineValue = normalizedLineValue;
    }

    public void setNormalizedMaxValue(double normalizedMaxValue) {
        this.normalizedMaxValue = normalizedMaxValue;
    }

    public void setNormalizedMinValue(double normalizedMinValue) {
        this.normalizedMinValue = normalizedMinValue;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setRightRange(long rightRange) {
        this.rightRange = rightRange;
    }

    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    public void setScrollX(float scrollX) {
        this.scrollX = scrollX;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrimMaxTime(long trimMaxTime) {
        this.trimMaxTime = trimMaxTime;
    }

    public void setTrimMinTime(long trimMinTime) {
        this.trimMinTime = trimMinTime;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Null when no crop has been set.
     */
    @Nullable
    public SerializableRect getVisualCropRect() {
        return visualCropRect;
    }

    public void setVisualCropRect(@Nullable SerializableRect visualCropRect) {
        this.visualCropRect = visualCropRect;
    }
}
