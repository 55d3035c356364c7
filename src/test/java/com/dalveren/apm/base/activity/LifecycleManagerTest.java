package com.dalveren.apm.base.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Apm.preInitLifecycle / ApmInit start lifecycle tracking with LifecycleManager.init(app). */
@RunWith(RobolectricTestRunner.class)
public class LifecycleManagerTest {
  @Test
  public void firstStartIsForegroundAndAReturnWithinTheThresholdIsBackToForeground() {
    LifecycleManager manager = LifecycleManager.INSTANCE;
    manager.init(RuntimeEnvironment.getApplication());
    ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
    assertEquals("foreground", manager.getForegroundState());
    assertEquals("Activity", manager.getResumedActivityName());

    controller.pause().stop();
    assertEquals("background", manager.getForegroundState());
    assertEquals("", manager.getResumedActivityName());
    controller.restart().start().resume();
    assertEquals("backToForeground", manager.getForegroundState());
  }
}
