package id.co.zennevik.digitalbank.proxy;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.react_lib.core.DeepLinkDispatcher;
import com.dalveren.react_lib.core.DefaultInterceptor;
import com.dalveren.react_lib.core.LaunchRecord;
import com.dalveren.react_lib.core.LaunchRecordManager;
import com.dalveren.react_lib.core.PathInterceptor;
import com.dalveren.react_lib.core.UriRouter;

/**
 * Pass-through screen: it hands the incoming intent to a router and always finishes inside
 * onCreate, so it never stays on the back stack.
 */
public class ProxyActivity extends AppCompatActivity {
    public static final String TAG = "ProxyActivity";
    public static final int MAX_DATA_LENGTH = 128;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this, "onCreate");
        // createBegin and createEnd bracket all of onCreate, so the recorded create time includes
        // the routing work.
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        if(DeepLinkDispatcher.shouldUseSuperRouter(getIntent())) {
            DeepLinkDispatcher.handleDeepLinkNoFinish(this);
        } else {
            openDeepLink(getIntent());
        }
        // finish runs on both branches and only after routing, so the target screen is started
        // before this one closes.
        finish();
        ActivityLifecycleManager.createEnd(this);
    }

    /**
     * Does nothing for a null intent. The launch record depends on this activity's own intent
     * having data; routing depends on upIntent having data.
     */
    public final void openDeepLink(Intent upIntent) {
        if (upIntent == null) {
            return;
        }
        if (getIntent().getData() != null) {
            LaunchRecord callback = new LaunchRecord();
            callback.launchId = System.currentTimeMillis();
            String data = upIntent.getData().toString();
            // Caps the source label. A 300-character URI gives "deeplink_" plus its first 128
            // characters, and a shorter URI is kept whole.
            callback.launchSource = "deeplink_" + data.substring(0, Math.min(data.length(), MAX_DATA_LENGTH));
            callback.sessionId = LaunchRecordManager.getInstance().getSessionId();
            callback.deepLinkTime = System.currentTimeMillis();
            LaunchRecordManager.getInstance().addListener(callback);
        }
        if (upIntent.getData() != null) {
            UriRouter.routeByUri(upIntent.getData())
                    .withExtras(upIntent.getExtras())
                    .addInterceptor(new DefaultInterceptor(), 1)
                    .addInterceptor(new PathInterceptor("/react/base"), 1)
                    .navigate(this);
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
