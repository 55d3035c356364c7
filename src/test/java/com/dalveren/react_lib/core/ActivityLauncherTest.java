package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Opening a module screen from another screen. */
@RunWith(RobolectricTestRunner.class)
public class ActivityLauncherTest {

    @Test
    public void launchFromActivityCarriesModuleName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncherKt.launchModuleActivity(activity, Activity.class, "net", null);
        assertEquals("net", shadowOf(activity).getNextStartedActivity().getStringExtra("moduleName"));
    }
}
