/*
 * Invisible routing activity that turns an incoming intent's data URI into an in-app navigation
 * and then closes itself. In onCreate, LaunchIntentChecker decides whether the app must be
 * relaunched. Otherwise handleIntent first reports a metrics event naming the link and then builds
 * a Router call with the intent's extras, two interceptors and this activity as the navigation
 * source. finish() runs on both paths, so the activity never stays in the back stack. Each
 * lifecycle override brackets its super call with ActivityLifecycleManager begin and end calls.
 */
package com.dalveren.bke.digitalbank.container.base.router;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.react_lib.core.DefaultRouteInterceptor;
import com.dalveren.react_lib.core.LaunchIntentChecker;
import com.dalveren.react_lib.core.MetricsLogEvent;
import com.dalveren.react_lib.core.MetricsLogManager;
import com.dalveren.react_lib.core.PathRouteInterceptor;
import com.dalveren.react_lib.core.Router;
import com.dalveren.react_lib.core.StringDecryptor;

public class ProxyActivity extends AppCompatActivity {

    private static final String TAG = StringDecryptor.decrypt("27071A0F0E3715031E011C010E", "wuuwwvvww");

    /**
     * Limits the link text put into the metrics event name.
     */
    private static final int MAX_LENGTH = 128;

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // This checks the activity's own intent while the URL is read from the argument. onCreate
        // passes getIntent(), so both are the same object there.
        if (this.getIntent().getData() != null) {
            // Report the incoming link, truncated to MAX_LENGTH characters
            MetricsLogEvent metricsLogEvent = new MetricsLogEvent();
            metricsLogEvent.startTime = System.currentTimeMillis();
            String url = intent.getData().toString();
            // The URL is cut to its first 128 characters. A 300-character link keeps characters 0
            // through 127, and a 40-character link is kept whole.
            metricsLogEvent.eventName = StringDecryptor.decrypt("111013071B1E181D29", "uuvwwwvvv") + url.substring(0, Math.min(url.length(), MAX_LENGTH));
            metricsLogEvent.sessionId = MetricsLogManager.getInstance().getSessionId();
            // Start and end are stamped back to back, so the event marks a moment rather than a
            // measured span.
            metricsLogEvent.endTime = System.currentTimeMillis();
            MetricsLogManager.getInstance().report(metricsLogEvent);
        }
        // Without a data URI nothing is routed, and the activity simply finishes.
        if (intent.getData() != null) {
            Router.build(intent.getData()).withExtras(intent.getExtras())
                    .addInterceptor(new DefaultRouteInterceptor(), 1)
                    .addInterceptor(new PathRouteInterceptor(StringDecryptor.decrypt("5904101714035914170513", "vvuvwwvvv")), 1)
                    .navigate(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        // When a relaunch is needed, the intent is not routed here at all.
        if (LaunchIntentChecker.shouldRelaunch(this.getIntent())) {
            LaunchIntentChecker.relaunch(this);
        } else {
            handleIntent(getIntent());
        }
        // finish() runs on both branches, so the activity closes right after creation whether it
        // routed or relaunched.
        finish();

        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        ActivityLifecycleManager.resumeEnd(this);
    }

}
