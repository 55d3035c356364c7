package com.dalveren.bke.biz.base.multirn.rename.navigate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.lib.react.ReactManager;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react.sdk.bridge.modules.ui.navigate.rename.NavigateModule;
import com.dalveren.react_lib.core.ReactInstance;
import com.dalveren.react_lib.core.StorageProviderHelper;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;

import id.co.zennevik.digitalbank.anim.DbAnimReactActivity;
import id.co.zennevik.digitalbank.main.MainActivity;
import id.co.zennevik.digitalbank.react.DbBaseReactActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** JS's navigation module, called on a React page opened from its route in the started app. */
@RunWith(RobolectricTestRunner.class)
// one app start a test, each in its own sandbox (the extra package names hold no classes)
@Config(application = BkeApplication.class)
public class DBNavigateModuleTest {
    private ReactContext context;
    private DbBaseReactActivity page;
    private int tag;

    @Before
    public void openAReactPage() throws InterruptedException {
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        StorageProviderHelper.getFirstOpenSetting();
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        ReactInstance host = ReactSDK.getInstance().reactInstanceManager();
        for (int i = 0; i < 250 && context == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            context = host.getCurrentReactContext() == null ? null : (ReactContext) host.getCurrentReactContext().getContext();
        }
        assertTrue("no React context", context != null && context.hasActiveReactInstance());
        ReactSDKEnvironment.get().push(launcher, "rn/TransferHome?from=home");
        page = Robolectric.buildActivity(DbBaseReactActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tag = ((ReactRootView) page.getViewRef()).getRootViewTag();
    }

    @After
    public void dropTheAppsCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    @Config(instrumentedPackages = {"com.dalveren.bke.digitalbank", "com.dalveren.bke.biz.base.multirn.rename.navigate"})
    public void popFromJsHandsThePagesResultBack() {
        DBNavigateModule navigate = (DBNavigateModule) context.getCatalystInstance().getNativeModule(NavigateModule.NAME);
        navigate.pop(tag, "{\"count\":1,\"data\":\"{\\\"paid\\\":true}\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(shadowOf(page).getResultIntent().getExtras().toString().contains("paid"));
    }

    @Test
    @Config(instrumentedPackages = {"com.dalveren.bke.digitalbank", "com.dalveren.bke.biz.base.multirn.rename.navigate.x"})
    public void slidePushOpensTheAnimatedPage() {
        DBNavigateModule navigate = (DBNavigateModule) context.getCatalystInstance().getNativeModule(NavigateModule.NAME);
        navigate.push(tag, "TransferDetail", "rn/TransferDetail", ReactManager.TYPE_SLIDE, "{}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DbAnimReactActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
