/*
 * Holds horizontal and vertical int offsets that setters can change, and moves them through an
 * Android Parcel as two ints, X before Y. Unlike PopOption, the constructor and create(int, int)
 * take X first. The no-argument constructor and create() leave both offsets at 0, and each
 * single-axis factory sets one offset and zeroes the other.
 */
package com.dalveren.navigator.options;

import android.os.Parcel;
import android.os.Parcelable;

public class PushOption implements Parcelable {

    public int offsetX;

    public int offsetY;

    /**
     * Both offsets keep Java's default of 0 until a setter assigns them.
     */
    public PushOption() {
    }

    public PushOption(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * The fields must be read in the order writeToParcel writes them, offsetX before offsetY.
     */
    public PushOption(Parcel in) {
        offsetX = in.readInt();
        offsetY = in.readInt();
    }

    public static final Creator<PushOption> CREATOR = new Creator<PushOption>() {
        @Override
        public PushOption createFromParcel(Parcel in) {
            return new PushOption(in);
        }

        @Override
        public PushOption[] newArray(int size) {
            return new PushOption[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(offsetX);
        dest.writeInt(offsetY);

    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public static PushOption create(int offsetX, int offsetY) {
        return new PushOption(offsetX, offsetY);
    }

    public static PushOption create() {
        return new PushOption(0, 0);
    }

    public static PushOption createWithOffsetX(int offsetX) {
        // For example, createWithOffsetX(12) yields offsetX 12 and offsetY 0.
        return new PushOption(offsetX, 0);
    }

    public static PushOption createWithOffsetY(int offsetY) {
        return new PushOption(0, offsetY);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
