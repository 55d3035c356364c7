/*
 * Carries a step count and an animation flag for a jump, and can travel in a Parcel; the static
 * factories fill in a default for whichever value is not given.
 */
package com.dalveren.sdk.modules.ui.navigator.options;

import android.os.Parcel;
import android.os.Parcelable;

public class JumpOption implements Parcelable {

    public int steps;
    public boolean animated;

    public JumpOption(int steps, boolean animated) {
        this.steps = steps;
        this.animated = animated;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.steps);
        // The flag is stored as a single byte, 1 for true and 0 for false; the Parcel constructor
        // reads the int first, then this byte.
        dest.writeByte(this.animated ? (byte) 1 : (byte) 0);
    }

    public JumpOption(Parcel in) {
        this.steps = in.readInt();
        // Any nonzero byte reads back as true.
        this.animated = in.readByte() != 0;
    }

    public static final Creator<JumpOption> CREATOR = new Creator<JumpOption>() {
        public JumpOption createFromParcel(Parcel source) {
            return new JumpOption(source);
        }

        public JumpOption[] newArray(int size) {
            return new JumpOption[size];
        }
    };

    public static JumpOption create(int steps, boolean animated) {
        return new JumpOption(steps, animated);
    }

    public static JumpOption ofSteps(int steps) {
        return new JumpOption(steps, true);
    }

    /**
     * Steps default to 0 here, as in createDefault, while ofSteps defaults animated to true.
     */
    public static JumpOption ofAnimated(boolean animated) {
        return new JumpOption(0, animated);
    }

    public static JumpOption createDefault() {
        return new JumpOption(0, true);
    }

    public int getSteps() {
        return steps;
    }

    public boolean isAnimated() {
        return animated;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }
}
