package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Started by the launcher (first resume) and by the external-link landing screen: opens the link
 * the activity was started with through the app's router.
 */
public class ReactPreloadHelper {

    private static final String TAG = "ReactPreloadHelper";

    public final Activity activity;

    public ReactPreloadHelper(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        Intent intent = activity.getIntent();
        Uri link = intent == null ? null : intent.getData();
        if (link == null) {
            AdapterCore.getLogHandler().d(TAG, "start: no link to open");
            return;
        }
        AdapterCore.getLogHandler().d(TAG, "start: open " + link);
        AdapterCore.getRouterAdapterHandler().openPage(activity, link.toString(), intent.getExtras());
    }
}
