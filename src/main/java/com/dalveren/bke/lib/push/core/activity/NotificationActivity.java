/*
 * Hands notification launch intents to a NotificationIntentHandler and reports each lifecycle
 * stage to the APM tracking classes. onCreate records the launch source, then wraps both
 * super.onCreate and the handler call in createBegin and createEnd. onRestart, onStart and
 * onResume each wrap only their super call in a begin/end pair. onNewIntent passes later intents
 * to the same handler, so an existing instance also handles them.
 */
package com.dalveren.bke.lib.push.core.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.react_lib.core.NotificationIntentHandler;

public class NotificationActivity extends Activity {
    public static final String TAG = "NotificationActivity";

    /**
     * Bound to this activity when the activity is constructed, and receives both the create event
     * and every new intent.
     */
    public final NotificationIntentHandler hostDelegate = new NotificationIntentHandler(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this, "onCreate");
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        // The handler runs after super.onCreate and before createEnd, so its work counts toward
        // the measured create time.
        hostDelegate.onActivityCreate(savedInstanceState);
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes along intents that arrive while the activity already exists, such as a second
        // notification tap; without this, only the intent given at creation would reach the
        // handler.
        hostDelegate.onActivityNewIntent(intent);
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }
}
