package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The media screens' notch callback: on P+ the window extends into the cutout and the screen hears the notch height. */
@RunWith(RobolectricTestRunner.class)
public class NotchHelperTest {
    @Test
    public void registerReportsNotchAndFullScreenResetsCutoutMode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Event2> events = new ArrayList<>();
        NotchHelper.getInstance().registerNotchCallback(activity, events::add);
        assertEquals(1, events.size());
        assertEquals(0, events.get(0).getNotchHeight());
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        NotchHelper.setFullScreen(activity);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
    }
}
