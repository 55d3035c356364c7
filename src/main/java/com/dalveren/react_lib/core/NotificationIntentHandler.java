/*
 * Handles an intent that reaches the notification activity, on creation or on a new intent, and
 * finishes the activity right after. Every intent goes first to
 * PushManager.handleNotificationIntent. One recognized action additionally passes the intent's
 * extras to handleNotification.
 */
package com.dalveren.react_lib.core;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.bke.lib.push.core.activity.NotificationActivity;
import com.dalveren.bke.lib.push.core.manager.PushManager;

public class NotificationIntentHandler {
    private static final String TAG = "NotificationActivity";
    public final NotificationActivity activity;

    public NotificationIntentHandler(NotificationActivity activity) {
        this.activity = activity;
    }

    public void onActivityCreate(@Nullable Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this, "onCreate");
        handleIntent(activity.getIntent());

        activity.finish();
    }

    public void onActivityNewIntent(Intent intent) {
        handleIntent(intent);
        activity.finish();
    }

    public final void handleIntent(Intent intent) {
        AdapterCore.getLogHandler().i(TAG, "handleIntent");
        PushManager.getInstance().handleNotificationIntent(intent);

        String action = intent.getAction();
        // A null or empty action ends here, after the general push handling has already run.
        if (TextUtils.isEmpty(action)) {
            return;
        }

        switch (action) {
            case "SEABANK_MAIN_ACTIVITY":
                AdapterCore.getLogHandler().i(TAG, "handleNotification");
                PushManager.getInstance()
                        .handleNotification(intent.getExtras());
                break;
            // Any other action gets no handling beyond handleNotificationIntent.
            default:
                break;
        }
    }
}
