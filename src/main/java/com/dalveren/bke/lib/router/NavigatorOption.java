/*
 * Parcelable navigation options that hold an animation type and a count of pages to pop, built
 * with chained setters.
 */
package com.dalveren.bke.lib.router;

import android.os.Parcel;
import android.os.Parcelable;

public class NavigatorOption implements Parcelable {
    public int animationType;
    public int popCount;

    public NavigatorOption() {
        //do nothing
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // popCount is written first and animationType second. The Parcel constructor reads them in
        // this same order, and swapping either side would exchange the two values.
        dest.writeInt(popCount);
        dest.writeInt(animationType);
    }

    public NavigatorOption(Parcel in) {
        this.popCount = in.readInt();
        this.animationType = in.readInt();
    }

    /**
     * Returns a fresh instance on each call, with no pooling.
     */
    public static NavigatorOption obtain() {
        return new NavigatorOption();
    }

    public static final Creator<NavigatorOption> CREATOR = new Creator<NavigatorOption>() {
        @Override
        public NavigatorOption createFromParcel(Parcel source) {
            return new NavigatorOption(source);
        }

        @Override
        public NavigatorOption[] newArray(int size) {
            return new NavigatorOption[size];
        }
    };

    public NavigatorOption setPopCount(int popCount) {
        this.popCount = popCount;
        return this;
    }

    public void decrementPopCount() {
        // There is no lower bound here, so a popCount of 0 becomes -1.
        --this.popCount;
    }

    public int getAnimationType() {
        return animationType;
    }

    public int getPopCount() {
        return popCount;
    }

    public NavigatorOption setAnimationType(int animationType) {
        this.animationType = animationType;
        return this;
    }
}
