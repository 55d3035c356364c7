package com.dalveren.react_lib.core;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.react.sdk.ReactSDK;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;

import id.co.zennevik.digitalbank.main.MainActivity;
import id.co.zennevik.digitalbank.react.DbBaseReactActivity;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** The super router's push to a React page, handed to the navigate bridge on a React page of the started app. */
@RunWith(RobolectricTestRunner.class)
// its own app start and sandbox (the extra package name holds no classes)
@Config(application = BkeApplication.class, instrumentedPackages = {"com.dalveren.bke.digitalbank", "com.dalveren.react_lib.core.navbridge"})
public class RnNavigationBridgeTest {

    @After
    public void dropTheAppsCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void pushWithoutABackPageOpensThePage() throws Exception {
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        StorageProviderHelper.getFirstOpenSetting();
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        ReactInstance host = ReactSDK.getInstance().reactInstanceManager();
        ReactContext context = null;
        for (int i = 0; i < 250 && context == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            context = host.getCurrentReactContext() == null ? null : (ReactContext) host.getCurrentReactContext().getContext();
        }
        assertTrue("no React context", context != null && context.hasActiveReactInstance());
        ReactSDKEnvironment.get().push(launcher, "rn/TransferHome?from=home");
        DbBaseReactActivity page = Robolectric.buildActivity(DbBaseReactActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int tag = ((ReactRootView) page.getViewRef()).getRootViewTag();

        while (shadowOf(app).getNextStartedActivity() != null) {
            // only the bridge's push counts below
        }

        String json = new JSONObject().put(RnNavigationBridge.BUNDLE_KEY, "TransferDetail").toString();
        new RnNavigationBridge().onResultWithCode(tag, "TransferDetail", "detail", 0, json);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(shadowOf(app).getNextStartedActivity());
    }
}
