/*
 * Holds two int offsets and moves them through an Android Parcel, writing X before Y. The
 * constructor and create(int, int) take the vertical offset first and the horizontal one second.
 * The create() overload gives zero for both offsets.
 */
package com.dalveren.navigator.options;

import android.os.Parcel;
import android.os.Parcelable;

public class PopOption implements Parcelable {
    public int offsetX;
    public int offsetY;

    /**
     * The first argument becomes offsetY and the second offsetX, which is the reverse of
     * PushOption.
     */
    public PopOption(int offsetY, int offsetX) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * The read order X, then Y, is tied to writeToParcel and not to the constructor's argument
     * order.
     */
    public PopOption(Parcel in) {
        offsetX = in.readInt();
        offsetY = in.readInt();
    }

    public static final Creator<PopOption> CREATOR = new Creator<PopOption>() {
        @Override
        public PopOption createFromParcel(Parcel in) {
            return new PopOption(in);
        }

        @Override
        public PopOption[] newArray(int size) {
            return new PopOption[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The X, then Y order must match the Parcel constructor.
        dest.writeInt(offsetX);
        dest.writeInt(offsetY);
    }

    public static PopOption create(int offsetY, int offsetX) {
        return new PopOption(offsetY, offsetX);
    }

    public static PopOption create() {
        return new PopOption(0, 0);
    }

    public static PopOption createWithOffsetX(int offsetX) {
        return new PopOption(offsetX, 0);
    }

    public static PopOption createWithOffsetY(int offsetY) {
        return new PopOption(0, offsetY);
    }

    public int getOffsetY() {
        return offsetY;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

}
