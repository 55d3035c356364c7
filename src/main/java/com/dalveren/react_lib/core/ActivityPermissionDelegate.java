/*
 * Carries out work that a MediaBaseActivity hands off: permission requests and their results,
 * status bar setup, installing a layout inflater factory, APM page events, user activity marks and
 * a JSON extra parameter. requestPermissions stores the callback and request code in fields.
 * dispatchPermissionResult later forwards a result only when its code matches the stored one, so a
 * second request replaces the first.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.LayoutInflaterCompat;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityPermissionDelegate {

    public final MediaBaseActivity activity;
    /**
     * Callback and code of the latest requestPermissions call; a later call overwrites both, so
     * only the most recent request has its result forwarded.
     */
    public PermissionResultCallback permissionCallback;
    public int requestCode;
    public ProxyResources resourceLoader;

    public ActivityPermissionDelegate(MediaBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns one state per name, in input order. Null or empty names are not checked and keep the
     * array default 0, which is also the value of PackageManager.PERMISSION_GRANTED.
     */
    public final int[] checkPermissionStates(Context context, String[] permissions) {
        int[] results = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (!TextUtils.isEmpty(permission)) {
                results[i] = ContextCompat.checkSelfPermission(context, permission);
            }
        }
        return results;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        activity.setStatusBar();
        Looper.myQueue().addIdleHandler(this::onIdle);
        // A non-null bundle means the activity is being recreated. If the activity requires a
        // permission check and no user is logged in, the app is told it is unauthorized.
        if (savedInstanceState != null && activity.isPermissionCheckEnabled() && !AdapterCore.getUserHandler().isLogin()) {
            AppProxy.getInstance().notifyUnauthorized(true);
        }
    }

    public void requestPermissions(String[] permissions, int requestCode, PermissionResultCallback callback) {
        permissionCallback = callback;
        this.requestCode = requestCode;
        // Before API 23, permissions are granted at install, so the current states are computed
        // and passed straight to the activity's result method, with no dialog.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            activity.onRequestPermissionsResult(requestCode, permissions, checkPermissionStates(activity, permissions));
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    public void onStart() {
        StatusBarUtils.setStatusBarColorDefault(activity, 0);
        StatusBarUtils.clearLightStatusBar(activity);
    }

    public void recordStartedActivity(Intent intent, int requestCode, @Nullable Bundle options) {
        // Only explicit intents carry a component, so implicit intents are not reported; the
        // request code and options are not used.
        if (intent.getComponent() != null) {
            String pageName = intent.getComponent().getClassName();
            AdapterCore.getApmHandler().onActivityStart(pageName);
        }
    }

    public void setupLayoutFactory(@Nullable Bundle savedInstanceState) {
        AdapterCore.getAppEnvHandler().attachActivity(activity);
        resourceLoader = new ProxyResources(activity.getAssets(), activity.getResources().getDisplayMetrics(),
                activity.getResources().getConfiguration(), activity.getResources());
        resourceLoader.setAdaptConfig(new AdaptEnabler() {
            @Override
            public boolean isEnabled() {
                return true;
            }
        });
        // A LayoutInflater accepts only one Factory2, so this must run before anything else
        // installs one on the activity's inflater, or the call throws.
        LayoutInflaterCompat.setFactory2(LayoutInflater.from(activity), new AdaptLayoutFactory(activity, resourceLoader));
    }

    public void dispatchPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (this.requestCode == requestCode && permissionCallback != null) {
            permissionCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public String buildExtraParam() {
        JSONObject extraParam = new JSONObject();
        String token = AdapterCore.getUserHandler().getToken();
        try {
            if (!TextUtils.isEmpty(token)) {
                // Example: a non-empty token and user id 42 give {"uid":"42"}. With no token the
                // result is {}, and a JSON error gives an empty string.
                extraParam.put("uid", AdapterCore.getUserHandler().getUserId() + "");
            }
        } catch (JSONException e) {
            AdapterCore.getLogHandler().w("MediaBaseActivity", "extraParam is throw:", e);
            return "";
        }
        return extraParam.toString();
    }

    private boolean onIdle() {
        AdapterCore.getApmHandler().onActivityCreate(activity.getClass().getName());
        // Returning false removes the idle handler, so the APM create event fires once, at the
        // first idle moment after onCreate.
        return false;
    }

    public void trackScreen(String text) {
        ToastHelper.getInstance(activity).showText(text);
    }

    public boolean hasPermission(@NonNull String perm) {
        return ContextCompat.checkSelfPermission(activity, perm) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Every key or touch event marks the user active; the event itself is not inspected.
     */
    public void onKeyUserActivity(KeyEvent e) {
        AdapterCore.getEventHandler().markUserActive(true);
    }

    public void onTouchUserActivity(MotionEvent e) {
        AdapterCore.getEventHandler().markUserActive(true);
    }
}
