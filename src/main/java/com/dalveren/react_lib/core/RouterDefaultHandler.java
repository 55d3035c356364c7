package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * AdapterCore's fallback router while no PageNavigator is adapted: no page is known, so every
 * request is logged and dropped.
 */
public class RouterDefaultHandler implements PageNavigator {
    public static final String TAG = "RouterDefaultHandler";

    private static void drop(String pageName) {
        AdapterCore.getLogHandler().w(TAG, "no router adapted, page dropped: " + pageName);
    }

    @Override public void closePage(Context main, String showcase) { drop(showcase); }
    @Override public void finishPage(Activity curActivity) { if (curActivity != null) curActivity.finish(); }
    @Override public Object parseParams(Bundle params) { return params; }
    @Override public void openActivityForResult(Activity activity, String s, int requestCode, Bundle params) { drop(s); }
    @Override public void openActivityPage(Activity activity, String s, Bundle params) { drop(s); }
    @Override public void openPage(Context context, String pageName, Bundle navigationParams) { drop(pageName); }
    @Override public void openPageInActivity(Activity context, String pageName) { drop(pageName); }
    @Override public void startPageForResult(Context context, String pageName, int requestCode, Bundle navigationParams) { drop(pageName); }
    @Override public boolean isSupported(String pageName) { return false; }
}
