package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.apm.core.Apm;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.apm.startup.StartupModule;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A cold launch (app attach/create marks as BkeApplication sets them, then the first activity's lifecycle hooks) is
 * reported to the launch callback ApmConfig sets. Own sandbox: the launch kind depends on process state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.dalveren.apm.startup")
public class StartupModuleTest {
    @Test
    public void coldLaunchReachesTheLaunchCallback() throws Exception {
        ApmSdkManagerTest.startOnce();
        assertTrue(Apm.INSTANCE.startup() instanceof StartupModule);
        BlockingQueue<String> launches = new LinkedBlockingQueue<>();
        Apm.INSTANCE.startup().setLaunchCallback(new LaunchCallback() {
            public void onLaunch(Object launchComponent, String launchMethodName) { }
            public void onLaunchByName(String launchComponentName, String launchMethodName) {
                launches.add(launchComponentName + "#" + launchMethodName);
            }
        });
        Apm.INSTANCE.startup().onAttachBegin();
        Apm.INSTANCE.startup().onAttachEnd();
        Apm.INSTANCE.startup().onAppCreateBegin();
        Apm.INSTANCE.startup().onAppCreateEnd();

        Activity activity = Robolectric.buildActivity(Activity.class).get();
        LaunchTracker.recordLaunchSource(activity, "onCreate"); // as the app's activities do
        ActivityLifecycleManager.createBegin(activity);
        ActivityLifecycleManager.createEnd(activity);
        ActivityLifecycleManager.startBegin(activity);
        ActivityLifecycleManager.startEnd(activity);
        ActivityLifecycleManager.resumeBegin(activity);
        ActivityLifecycleManager.pauseEnd(activity);

        assertEquals("android.app.Activity#onCreate", launches.poll(10, TimeUnit.SECONDS));
    }
}
