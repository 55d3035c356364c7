/*
 * Describes how to open one route's screen. Subclasses name the target activity and route path.
 * They may also supply a transparent variant, rewrite the launch payload, or take over navigation
 * entirely.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

public abstract class ActivityLauncher2 {

    public abstract Class<? extends Activity> getActivity();

    public abstract RoutePath2 getPath();

    @Nullable
    public Class<? extends Activity> getTransparentActivity() {
        return null;
    }

    public JsonObject getLaunchData(Activity activity, RouteKey routeKey, JsonObject jsonObject) {
        return jsonObject;
    }

    public boolean isHijacked() {
        return false;
    }

    public Intent getLaunchIntent(Activity activity, RouteKey routeKey, JsonObject jsonObject, boolean transparent) {
        // The transparent class is used only when one is requested and the subclass returns a
        // non-null class; otherwise the regular activity is launched.
        Class<? extends Activity> theActivity = transparent && getTransparentActivity() != null ? getTransparentActivity() : getActivity();
        JsonObject theJson = getLaunchData(activity, routeKey, jsonObject);
        return new NavigationIntentBuilder(activity, theActivity)
                .setObject(theJson)
                .prepare().build();
    }

    /**
     * This is a no-op by default, so a launcher that does not override it does nothing when this
     * is called.
     */
    public void doHijackedNavigation(Activity source, RouteKey routeKey, JsonObject jsonObject, boolean transparent, boolean destroyBefore) {
    }
}
