/*
 * Holds a single count for a pop, with a Parcel form that writes and reads just that one int.
 */
package com.dalveren.sdk.modules.ui.navigator.options;

import android.os.Parcel;
import android.os.Parcelable;

public class PopOption implements Parcelable {
    public int count;

    public PopOption(int count) {
        this.count = count;
    }

    public PopOption(Parcel in) {
        this.count = in.readInt();
    }

    /**
     * Gives a count of 0; no factory or setter checks the range, so negative counts are stored as
     * given.
     */
    public static PopOption createDefault() {
        return new PopOption(0);
    }

    public static PopOption ofCount(int count) {
        return new PopOption(count);
    }

    public static final Creator<PopOption> CREATOR = new Creator<PopOption>() {
        public PopOption createFromParcel(Parcel source) {
            return new PopOption(source);
        }

        public PopOption[] newArray(int size) {
            return new PopOption[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * Writes only count, matching the single readInt in the Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
