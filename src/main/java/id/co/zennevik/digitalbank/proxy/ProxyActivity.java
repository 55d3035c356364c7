/*
 * Acts as a pass-through entry activity. On creation it hands the incoming intent either to
 * SuperRouterHelper or to its own deep-link routing, then finishes itself in either case. Its own
 * path records a launch entry with EventCenterManager and routes the intent's data URI through
 * OkRouter with two interceptors.
 */
package id.co.zennevik.digitalbank.proxy;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.react_lib.core.DeepLinkInterceptor;
import com.dalveren.react_lib.core.EventCenterManager;
import com.dalveren.react_lib.core.LaunchRecord;
import com.dalveren.react_lib.core.OkRouter;
import com.dalveren.react_lib.core.PathInterceptor;
import com.dalveren.react_lib.core.SuperRouterHelper;

public class ProxyActivity extends AppCompatActivity {
    public static final String TAG = "ProxyActivity";
    /**
     * Caps how much of the URI is copied into the launch source: a 300-character URI keeps its
     * first 128 characters, while a 40-character one is kept whole.
     */
    public static final int MAX_DATA_LENGTH = 128;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this, "onCreate");
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        if(SuperRouterHelper.shouldUseSuperRouter(getIntent())) {
            SuperRouterHelper.handleDeepLinkNoFinish(this);
        } else {
            openDeepLink(getIntent());
        }
        // finish is called on both branches, after routing has started, so this activity does not
        // remain open.
        finish();
        ActivityLifecycleManager.createEnd(this);
    }

    public final void openDeepLink(Intent upIntent) {
        // A null intent returns without recording or routing anything.
        if (upIntent == null) {
            return;
        }
        if (getIntent().getData() != null) {
            // The record uses a millisecond timestamp as its id and the trimmed URI prefixed with
            // deeplink_ as its source, adds the current session id, and is registered as a
            // listener.
            LaunchRecord callback = new LaunchRecord();
            callback.launchId = System.currentTimeMillis();
            String data = upIntent.getData().toString();
            callback.launchSource = "deeplink_" + data.substring(0, Math.min(data.length(), MAX_DATA_LENGTH));
            callback.sessionId = EventCenterManager.getInstance().getSessionId();
            callback.deepLinkTime = System.currentTimeMillis();
            EventCenterManager.getInstance().addListener(callback);
        }
        if (upIntent.getData() != null) {
            // The extras travel with the route, and both interceptors are added with the same
            // value of 1.
            OkRouter.routeByUri(upIntent.getData())
                    .withExtras(upIntent.getExtras())
                    .withInterceptor(new DeepLinkInterceptor(), 1)
                    .withInterceptor(new PathInterceptor("/react/base"), 1)
                    .start(this);
        }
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
