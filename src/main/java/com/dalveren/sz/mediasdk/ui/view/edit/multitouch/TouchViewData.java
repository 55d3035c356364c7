/*
 * Holds a text string and a selection flag and lets them travel through an Android Parcel.
 * writeToParcel and the Parcel constructor must keep the same field order: the text first, then
 * the flag as one byte.
 */
package com.dalveren.sz.mediasdk.ui.view.edit.multitouch;

import android.os.Parcel;
import android.os.Parcelable;

public class TouchViewData implements Parcelable {

    public String text;
    public boolean selected = false;

    public TouchViewData(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeByte((byte) (this.selected ? 1 : 0));
    }

    public TouchViewData(Parcel in) {
        this.text = in.readString();
        // The flag travels as a byte, 1 for true and 0 for false, and reading treats any non-zero
        // byte as true.
        this.selected = in.readByte() != 0;
    }

    public static final Creator<TouchViewData> CREATOR = new Creator<TouchViewData>() {
        @Override
        public TouchViewData createFromParcel(Parcel source) {
            return new TouchViewData(source);
        }

        @Override
        public TouchViewData[] newArray(int size) {
            return new TouchViewData[size];
        }
    };
}
