/*
 * Holds two int values, enterAnim and exitAnim, for a push and carries them through a Parcel; the
 * factories and setters let either value be set while the other stays 0.
 */
package com.dalveren.sdk.modules.ui.navigator.options;

import android.os.Parcel;
import android.os.Parcelable;

public class PushOption implements Parcelable {
    public int enterAnim;
    public int exitAnim;

    public PushOption(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
    }

    /**
     * Writes enterAnim before exitAnim; the Parcel constructor must read them in that same order,
     * or the two values swap.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.enterAnim);
        dest.writeInt(this.exitAnim);
    }

    /**
     * Leaves both fields at Java's default of 0, the same state that createDefault builds.
     */
    public PushOption() {
    }

    public PushOption(Parcel in) {
        this.enterAnim = in.readInt();
        this.exitAnim = in.readInt();
    }

    public static final Parcelable.Creator<PushOption> CREATOR = new Parcelable.Creator<PushOption>() {
        public PushOption createFromParcel(Parcel source) {
            return new PushOption(source);
        }

        public PushOption[] newArray(int size) {
            return new PushOption[size];
        }
    };

    public static PushOption create(int enterAnim, int exitAnim) {
        return new PushOption(enterAnim, exitAnim);
    }

    /**
     * Example: ofEnterAnim(5) gives enterAnim 5 and exitAnim 0.
     */
    public static PushOption ofEnterAnim(int enterAnim) {
        return new PushOption(enterAnim, 0);
    }

    public static PushOption ofExitAnim(int exitAnim) {
        return new PushOption(0, exitAnim);
    }

    public static PushOption createDefault() {
        return new PushOption(0, 0);
    }

    public int describeContents() {
        return 0;
    }

    public int getEnterAnim() {
        return enterAnim;
    }

    public int getExitAnim() {
        return exitAnim;
    }

    public void setEnterAnim(int enterAnim) {
        this.enterAnim = enterAnim;
    }

    public void setExitAnim(int exitAnim) {
        this.exitAnim = exitAnim;
    }
}
