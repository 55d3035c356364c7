/*
 * Wraps an Activity in an ActivityDelegate that records a launch source with LaunchTracker in
 * recordLaunch; each other lifecycle override has an empty body.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;

import com.dalveren.apm.base.activity.LaunchTracker;

public class LaunchTrackedActivity extends ActivityDelegate {
    public LaunchTrackedActivity(Activity activity) {
        super(activity);
    }

    @Override
    public void recordLaunch() {
        // Passes this delegate and the string NativeCipher.applyKey returns for the two constant
        // arguments.
        LaunchTracker.recordLaunchSource(this, NativeCipher.applyKey("1918360410160110", "vvuvuwuuu"));
    }

    @Override
    public void onResume() {
        
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onUserLeave() {

    }
}
