/*
 * Tracks the app's current Activity through a weak reference and offers helpers that check whether
 * a Context's activity is finishing or end the process when no activity is tracked. register
 * installs lifecycle callbacks that update the reference. Unless a caller uses setCurrentActivity
 * directly, getActivity returns null until register has run and an activity has been created. The
 * callbacks and all callers share the one static INSTANCE.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public class ActivityTracker {
    /**
     * Weak, so the tracker does not keep an activity alive; get() yields null once it has been
     * collected.
     */
    public WeakReference<Activity> activityRef;
    public static ActivityTracker INSTANCE = new ActivityTracker();

    /**
     * Unwraps only one ContextWrapper level; any other context, including null (instanceof is
     * false for null), counts as alive and returns true.
     */
    public static boolean isActivityAlive(Context context) {
        if (context instanceof Activity) {
            return !((Activity) context).isFinishing();
        }
        if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext instanceof Activity) {
                return !((Activity) baseContext).isFinishing();
            }
        }
        return true;
    }

    public void setCurrentActivity(Activity activity) {
        if (activity == null) {
            activityRef = null;
        } else {
            activityRef = new WeakReference<>(activity);
        }
    }

    public final Activity getActivity() {
        return activityRef == null ? null : activityRef.get();
    }

    public Activity peekActivity() {
        return activityRef == null ? null : activityRef.get();
    }

    /**
     * Reads through getActivity, so an activity that has been garbage collected also counts as
     * inactive; exits with status 0, while exitIfInactive takes the status.
     */
    public void exitIfNotActive(){
        if(null == getActivity()){
            ExceptionLogger.log("App not active");
            System.runFinalization();
            System.exit(0);
        }
    }
    public void exitIfInactive(int rc){
        if(null == getActivity()){
            ExceptionLogger.log("App not active");
            System.runFinalization();
            System.exit(rc);
        }
    }

    /**
     * Keeps the tracker's activity current: the activity last created or resumed in the app.
     */
    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clearing only when the destroyed activity is the tracked one keeps a newer one:
                // A resumed, then B created and resumed, then A destroyed leaves B tracked.
                if (getInstance().getActivity() == activity) {
                    getInstance().setCurrentActivity(null);
                }
            }
        });
    }

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }
}
