package com.dalveren.apm.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's activities call recordLaunchSource from onCreate; the first real source decides cold start. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTrackerTest {
  @Test
  public void firstActivityMarksColdStartAndLaterSourcesAreIgnored() throws Exception {
    // the tracker is process-wide: start from a fresh process's state (other tests start activities)
    java.lang.reflect.Field flag = LaunchTracker.class.getDeclaredField("launchFlag");
    flag.setAccessible(true);
    flag.setInt(null, LaunchTracker.FLAG_INIT);
    List<String> calls = new ArrayList<>();
    LaunchTracker.setStartListener((target, method) -> calls.add(method));
    Activity activity = Robolectric.buildActivity(Activity.class).get();
    LaunchTracker.recordLaunchSource(activity, "onCreate");
    assertTrue(LaunchTracker.isColdStart());
    assertEquals(LaunchTracker.FLAG_FROM_ACTIVITY, LaunchTracker.getLaunchFlag());
    assertEquals("android.app.Activity", LaunchTracker.getLaunchComponentName());

    // once a component has been recorded, a later service start changes nothing
    LaunchTracker.recordLaunchSource(new IdleService(), "onStartCommand");
    assertEquals(LaunchTracker.FLAG_FROM_ACTIVITY, LaunchTracker.getLaunchFlag());
    assertEquals("onCreate", LaunchTracker.getLaunchMethodName());
    assertEquals(1, calls.size());
  }

  public static class IdleService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
      return null;
    }
  }
}
