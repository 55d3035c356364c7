/*
 * Base broadcast receiver whose onReceive records a launch source through LaunchTracker, passing
 * itself and the label "onReceive"; subclasses overriding onReceive must call super to keep that
 * record.
 */
package com.dalveren.react_lib.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalveren.apm.base.activity.LaunchTracker;

public abstract class LaunchTrackingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LaunchTracker.recordLaunchSource(this, "onReceive");
    }
}
