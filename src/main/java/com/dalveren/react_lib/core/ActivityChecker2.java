/*
 * Gate that decides whether an activity, possibly null, may be entered or exited, with a switch
 * reporting whether it is enabled.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;

public interface ActivityChecker2 {
    boolean canEnter(@Nullable2 Activity activity);

    boolean canExit(@Nullable2 Activity activity);

    boolean isEnabled();
}
