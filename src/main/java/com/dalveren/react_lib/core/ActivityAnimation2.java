/*
 * Holds four animation resource IDs, for opening (push) and closing (pop) an Activity, plus a flag
 * for a transparent-style Activity. It applies a pair of IDs through
 * Activity.overridePendingTransition. Each setter returns the same instance, so a configuration
 * can be chained after create().
 */
package com.dalveren.react_lib.core;

import android.app.Activity;

import androidx.annotation.AnimRes;

public class ActivityAnimation2 {
    /**
     * All four IDs default to 0, which overridePendingTransition takes as no animation for that
     * side.
     */
    @AnimRes
    public int pushEnter = 0;
    @AnimRes
    public int pushExit = 0;
    @AnimRes
    public int popEnter = 0;
    @AnimRes
    public int popExit = 0;

    //是否是透明样式的Activity，默认不是
    public boolean transparent = false;

    public static ActivityAnimation2 create() {
        return new ActivityAnimation2();
    }

    public int getPushEnter() {
        return pushEnter;
    }

    public int getPushExit() {
        return pushExit;
    }

    public boolean isTransparent() {
        return transparent;
    }

    public ActivityAnimation2 setPushEnter(int pushAnimEnter) {
        this.pushEnter = pushAnimEnter;
        return this;
    }

    public ActivityAnimation2 setPushExit(int pushAnimExit) {
        this.pushExit = pushAnimExit;
        return this;
    }

    public ActivityAnimation2 setTransparent(boolean transparent) {
        this.transparent = transparent;
        return this;
    }

    /**
     * Like applyPushAnimation, this belongs right after finish() or startActivity(), because the
     * platform applies the override to the transition just requested.
     */
    public void applyPopAnimation(Activity activity) {
        activity.overridePendingTransition(popEnter, popExit);
    }

    public void applyPushAnimation(Activity activity) {
        activity.overridePendingTransition(pushEnter, pushExit);
    }

    public int getPopEnter() {
        return popEnter;
    }

    public ActivityAnimation2 setPopEnter(int popAnimEnter) {
        this.popEnter = popAnimEnter;
        return this;
    }

    public ActivityAnimation2 setPopExit(int popAnimExit) {
        this.popExit = popAnimExit;
        return this;
    }

    public int getPopExit() {
        return popExit;
    }
}
