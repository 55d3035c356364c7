/*
 * Carries a background color and three boolean flags, set through the nested Builder and copied
 * into a ViewOptions by build(). Flags default to false, and the color stays null when never set.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.ColorInt;

public class ViewOptions {
    /**
     * Boxed so that null can mean no color was given; callers that unbox it must check for null
     * first.
     */
    public @ColorInt
    Integer backgroundColor;
    public boolean thirdFlag;
    public boolean firstFlag;
    public boolean secondFlag;

    /**
     * Copies the builder's values at this moment, so later builder changes do not reach this
     * instance.
     */
    public ViewOptions(Builder builder) {
        this.firstFlag = builder.firstFlag;
        this.secondFlag = builder.secondFlag;
        this.thirdFlag = builder.thirdFlag;
        this.backgroundColor = builder.backgroundColor;
    }

    @ColorInt
    public Integer getBackgroundColor() {
        return this.backgroundColor;
    }

    public boolean isThirdFlag() {
        return this.thirdFlag;
    }

    public boolean isFirstFlag() {
        return this.firstFlag;
    }

    public boolean isSecondFlag() {
        return secondFlag;
    }

    public static final class Builder {
        public boolean firstFlag;
        public boolean secondFlag;
        public Integer backgroundColor = null;
        public boolean thirdFlag;

        public Builder() {
        }

        public Builder setThirdFlag(boolean flag) {
            this.thirdFlag = flag;
            return this;
        }

        public Builder setFirstFlag(boolean flag) {
            this.firstFlag = flag;
            return this;
        }

        public Builder setSecondFlag(boolean flag) {
            this.secondFlag = flag;
            return this;
        }

        public Builder setBackgroundColor(@ColorInt Integer backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        /**
         * Each call returns a new instance, so one builder can produce several options objects.
         */
        public ViewOptions build() {
            return new ViewOptions(this);
        }
    }
}
