/*
 * Holds one view key and whether that view is active, and parcels them as a string followed by a
 * byte, 1 for true and 0 for false.
 */
package com.dalveren.sz.mediasdk.sticker.framwork.oldsticker.touch;

import android.os.Parcel;
import android.os.Parcelable;

public class TouchViewData  implements Parcelable {

    public String key;
    public boolean active;

    public TouchViewData(String key) {
        this.key = key;
        active = false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeByte((byte) (active ? 1 : 0));
    }

    /**
     * Fields must be read in the order writeToParcel wrote them, and any nonzero byte reads as
     * true.
     */
    public TouchViewData(Parcel in) {
        key = in.readString();
        active = in.readByte() != 0;
    }

    public static final Creator<TouchViewData> CREATOR = new Creator<TouchViewData>() {
        @Override
        public TouchViewData createFromParcel(Parcel in) {
            return new TouchViewData(in);
        }

        @Override
        public TouchViewData[] newArray(int size) {
            return new TouchViewData[size];
        }
    };
}
