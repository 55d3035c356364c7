package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The privacy overlay covers the top page when the app goes to the background and leaves on return. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyViewManagerTest {

    @Test
    public void overlayCoversTheTopPageOnceAndLeavesAgain() {
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getInstance().addActivity(activity);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int children = decor.getChildCount();

        PrivacyViewManager.showPrivacyView();
        PrivacyViewManager.showPrivacyView();
        ShadowLooper.idleMainLooper();
        View overlay = PrivacyViewManager.getPrivacyView().get();
        assertNotNull(overlay);
        assertEquals(children + 1, decor.getChildCount());
        assertEquals(decor, overlay.getParent());

        PrivacyViewManager.hidePrivacyView();
        ShadowLooper.idleMainLooper();
        assertNull(overlay.getParent());
        assertEquals(children, decor.getChildCount());
        AppManager.getInstance().removeActivity(activity);
    }
}
