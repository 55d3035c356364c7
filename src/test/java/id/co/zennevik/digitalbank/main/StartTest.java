package id.co.zennevik.digitalbank.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.digitalbank.rn.module.rename.tab.GATabManager;
import com.dalveren.react_lib.core.DeviceInfoUtils;
import com.dalveren.react_lib.core.StorageProviderHelper;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** The start: Robolectric creates the Application the manifest names (other tests run on a plain one), then the launcher opens; prints its screen. */
@RunWith(RobolectricTestRunner.class)
// its own sandbox (another instrumentation set): the app's static hubs it sets up stay out of the other tests
@Config(application = BkeApplication.class, instrumentedPackages = "com.dalveren.bke.digitalbank")
public class StartTest {

    // the app's crash handler is JVM-wide: the tests that run after this one keep their own
    @After
    public void dropTheAppsCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void appStartsOnItsLauncher() {
        ShadowChoreographer.setPaused(true); // the started React UI queue asks for every next frame: idle() runs no frames
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app.getClass().getName(), app instanceof BkeApplication);
        assertEquals(BkeApplication.class.getName(), app.getApplicationInfo().className);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        // a returning user: the first start opened the guide page (the portal marks it so)
        StorageProviderHelper.getFirstOpenSetting();
        MainActivity page = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // the home bundle's first render, as its JS calls the app's GATabManager module
        StringBuilder answered = new StringBuilder();
        for (NativeModule module : DeviceInfoUtils.createNativeModules(new ReactApplicationContext(app))) {
            if (module instanceof GATabManager) ((GATabManager) module).renderLazyLoadTabItems(new PromiseImpl(a -> answered.append("resolved"), a -> answered.append("rejected")));
        }
        assertEquals("resolved", answered.toString()); // the bundle awaits the render
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder screen = new StringBuilder();
        print(page.getWindow().getDecorView(), "", screen);
        System.out.println("Launcher screen:\n" + screen);
        assertFalse(page.isFinishing());
        // the launcher screen: the page pager over the bottom tab group with the built-in tabs
        assertTrue(screen.toString(), screen.indexOf("#viewPage") > 0 && screen.indexOf("#tab_group") > 0
                && screen.indexOf("\"Home\"") > 0 && screen.indexOf("\"Me\"") > 0);
    }

    private static void print(View v, String indent, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        out.append(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try { out.append(" #").append(v.getResources().getResourceEntryName(v.getId())); } catch (RuntimeException ignored) { }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(" \"").append(((TextView) v).getText()).append('"');
        out.append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + "  ", out);
        }
    }
}
