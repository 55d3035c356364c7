/*
 * Receives activity lifecycle callbacks through two sets of overloads. Those taking an Activity
 * forward to LifecycleDelegate together with this listener. The Context-only and no-argument
 * variants do nothing, and of the Bundle-only ones only onCreate(Bundle) acts, recording a launch
 * source. On activity creation it also runs StrategyCacheManager's page strategy for each activity
 * not excluded by type.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.bke.lib.cmd.StrategyCacheManager;

import id.co.zennevik.digitalbank.react.DbBaseReactActivity;
import id.co.zennevik.digitalbank.ui.StrategyExcludedActivity;

public class ActivityLifecycleListener4 implements ActivityLifecycleListener6 {

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // The delegate is called before the null check, so it sees every call, including one with
        // a null activity.
        LifecycleDelegate.onCreate(this, activity, savedInstanceState);
        if (activity == null) {
            return;
        }
        // Activities of these two types, and their subclasses, get no page strategy.
        if (activity instanceof StrategyExcludedActivity || activity instanceof DbBaseReactActivity) {
            return;
        }
        // The activity's simple class name, not its fully qualified name, is passed along with the
        // activity.
        StrategyCacheManager.getInstance().executePageStrategyOnLayout(activity, activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }

    @Override
    public void onActivityResult(Activity a, int requestCode, int resultCode, Intent data) {
        LifecycleDelegate.onActivityResult(this, a, requestCode, resultCode, data);
    }

    @Override
    public void onDetach(Context context) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Records a launch source for this listener, using a value produced at run time by
        // NativeCipher.applyKey.
        LaunchTracker.recordLaunchSource(this, NativeCipher.applyKey("1918340410140213", "vvwvuuvvw"));
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onResume(Activity activity) {
        LifecycleDelegate.onResume(this, activity);
    }

    @Override
    public void onAttach(Activity activity, Context context) {
        LifecycleDelegate.onAttach(this, activity, context);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onPause(Activity activity) {
        LifecycleDelegate.onPause(this, activity);
    }

    @Override
    public void onDetach(Activity activity, Context context) {
        LifecycleDelegate.onDetach(this, activity, context);
    }

    @Override
    public void onAttach(Context context) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        LifecycleDelegate.onSaveInstanceState(this, activity, outState);
    }

}
