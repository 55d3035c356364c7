package id.co.zennevik.digitalbank.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.lib.react.ReactManager;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.navigator.options.PushOption;
import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react_lib.core.ReactInstance;
import com.dalveren.react_lib.core.StorageProviderHelper;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.ReactContext;

import id.co.zennevik.digitalbank.main.MainActivity;

import java.time.Duration;
import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** A fade push opens the route in the transparent React page (a MultiBundleReactActivity, translucent theme), which runs its JS app. */
@RunWith(RobolectricTestRunner.class)
// own sandbox (the extra package name holds no classes): a started app keeps its React host in static hubs
@Config(application = BkeApplication.class, instrumentedPackages = {"com.dalveren.bke.digitalbank", "id.co.zennevik.digitalbank.rn"})
public class RnTransparentActivityTest {
    @After
    public void dropTheAppsCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void fadePushOpensTheTransparentPageAndRunsItsJsApp() throws InterruptedException {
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

        HashMap<String, String> props = new HashMap<>();
        props.put("from", "home");
        ReactSDKEnvironment.get().push(launcher, "rn/TransferHome", props, new PushOption(ReactManager.TYPE_FADE, 0));
        Intent route = shadowOf(launcher).getNextStartedActivity();
        assertEquals(RnTransparentActivity.class.getName(), route.getComponent().getClassName());
        RnTransparentActivity page = Robolectric.buildActivity(RnTransparentActivity.class, route).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // its own theme: a see-through window over the page that pushed it
        assertTrue(page.getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent}).getBoolean(0, false));
        ReactRootView root = (ReactRootView) page.getViewRef();
        String js = ((CatalystInstanceImpl) context.getCatalystInstance()).getJSCalls().toString();
        assertTrue(js, root.isShown() && js.contains("AppRegistry.runApplication([TransferHome, {rootTag=" + root.getRootViewTag()
                + ".0, initialProps={propsEvent=, propsString={\"from\":\"home\"}}}])"));
    }
}
