/*
 * Holds two ints, a step count and a request code, that can travel inside a Parcel; the setters
 * return this, so calls can be chained after create().
 */
package com.dalveren.route;

import android.os.Parcel;
import android.os.Parcelable;

public class NavigatorOption implements Parcelable {
    public int step;
    public int requestCode;

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.step);
        dest.writeInt(this.requestCode);
    }

    public NavigatorOption() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them, step then requestCode; changing one
     * order without the other swaps the two values.
     */
    public NavigatorOption(Parcel in) {
        this.step = in.readInt();
        this.requestCode = in.readInt();
    }

    public static final Creator<NavigatorOption> CREATOR = new Creator<NavigatorOption>() {
        public NavigatorOption createFromParcel(Parcel source) {
            return new NavigatorOption(source);
        }

        public NavigatorOption[] newArray(int size) {
            return new NavigatorOption[size];
        }
    };

    public static NavigatorOption create() {
        return new NavigatorOption();
    }

    public int describeContents() {
        return 0;
    }

    public NavigatorOption setStep(int step) {
        this.step = step;
        return this;
    }

    /**
     * There is no lower bound: a step of 0 becomes -1.
     */
    public void decrementStep() {
        step --;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getStep() {
        return step;
    }

    public NavigatorOption setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }
}
