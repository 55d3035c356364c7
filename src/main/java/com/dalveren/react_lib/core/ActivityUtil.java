package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Process;

/**
 * Checks whether an activity can still show UI (not null, not finishing, not destroyed); the
 * callers use it under several names.
 */
public class ActivityUtil {

    /** The activity behind a context, unwrapping ContextWrappers; null if there is none. */
    public static Activity getActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                return null;
            }
            context = base;
        }
        return null;
    }

    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isActive(Activity activity) {
        return isActivityValid(activity);
    }

    public static boolean isActivityActive(Activity activity) {
        return isActivityValid(activity);
    }

    public static boolean isActivityAlive(Activity activity) {
        return isActivityValid(activity);
    }

    public static boolean isAlive(Activity activity) {
        return isActivityValid(activity);
    }

    public static boolean isValid(Activity activity) {
        return isActivityValid(activity);
    }

    public static boolean isUnavailable(Activity activity) {
        return !isActivityValid(activity);
    }

    /** Ends the app's process (the activity's task is finished by the caller first). */
    public static void killProcess(Activity activity) {
        Process.killProcess(Process.myPid());
    }
}
