package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import com.dalveren.apm.activity.ActivityModule;
import com.dalveren.apm.core.Apm;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.apm.eventcenter.EventCenter;
import com.dalveren.apm.eventcenter.meta.EventCenterCache;
import id.co.zennevik.digitalbank.photopicker.PhotoPickerActivity;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Activity page-load monitor: a screen's lifecycle hooks are recorded, and its pause reports one activity event to the event center. */
@RunWith(RobolectricTestRunner.class)
public class ActivityModuleTest {
    @Test
    public void pageLoadIsRecordedAndReportedOnPause() throws Exception {
        ApmSdkManagerTest.startOnce();
        assertTrue(Apm.INSTANCE.activity() instanceof ActivityModule);
        Application app = RuntimeEnvironment.getApplication();
        if (!EventCenter.instance.isInitialized()) {
            AppProxy.getInstance().init(app, app, false, "test", false);
            EventCenter.instance.init(app, new EventCenterParams("model", "en", "u1", "android", "1.0", "ID", "t", new HashSet<>(), "app"));
        }
        PhotoPickerActivity activity = Robolectric.buildActivity(PhotoPickerActivity.class, new Intent().putExtra("type", 1)).setup().get();
        int key = activity.hashCode();
        PageMetrics2 metrics = null;
        for (int i = 0; i < 100 && (metrics == null || metrics.getOnResumeEnd() == 0); i++) {
            Thread.sleep(50);
            metrics = ModuleRegistry2.INSTANCE.getRegistry().get(key);
        }
        assertTrue(metrics != null && metrics.getOnResumeEnd() >= metrics.getOnCreateBegin() && metrics.getOnStartEnd() > 0);

        // As LifecycleManager does from onActivityPrePaused/onActivityPaused (it registers on the sandbox's first Application only).
        ActivityLifecycleManager.pauseBegin(activity);
        ActivityLifecycleManager.pauseEnd(activity);
        ActivityPerformance report = null;
        for (int i = 0; i < 100 && report == null; i++) {
            Thread.sleep(50);
            report = find("firstPageCache");
            if (report == null) report = find("eventCache");
        }
        assertTrue(report != null && !ModuleRegistry2.INSTANCE.getRegistry().containsKey(key));
        assertEquals(metrics.getOnResumeEnd(), report.getActivityResumeEnd());
        assertEquals(metrics.getOnCreateBegin(), report.getActivityCreateBegin());
        assertEquals("page", report.getTag());
        assertTrue(report.getDisappearTime() >= 0 && report.getAppearTime() >= 0);
    }

    private static ActivityPerformance find(String cache) throws Exception {
        Field f = EventCenterCache.class.getDeclaredField(cache);
        f.setAccessible(true);
        for (LogEvent e : new ArrayList<>((List<LogEvent>) f.get(null))) {
            if (e.getData() instanceof ActivityPerformance) return (ActivityPerformance) e.getData();
        }
        return null;
    }
}
