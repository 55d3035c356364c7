package com.dalveren.bke.lib.apm.rename.viewmanager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalveren.bke.lib.apm.rn.APMRNRenderView;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.LoginToHomePageTracker;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The first interactive React page after login ends the login-to-home wait, once. */
@RunWith(RobolectricTestRunner.class)
public class APMRNRenderMonitorViewManagerTest {

    @Test
    public void firstInteractivePageEndsTheLoginToHomeWait() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getInstance().addActivity(activity);
        ReactApplicationContext react = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        APMRNRenderMonitorViewManager manager = new APMRNRenderMonitorViewManager();
        APMRNRenderView view = manager.createViewInstance(new ThemedReactContext(react, activity));
        LoginToHomePageTracker.INSTANCE.setPending(true);

        manager.setInteractive(view, true);
        assertTrue(LoginToHomePageTracker.INSTANCE.isPending());

        manager.setPagePath(view, "core/Home");
        manager.setNavigationStart(view, 1000d);
        manager.setInteractive(view, true);
        assertFalse(LoginToHomePageTracker.INSTANCE.isPending());
        AppManager.getInstance().removeActivity(activity);
    }
}
