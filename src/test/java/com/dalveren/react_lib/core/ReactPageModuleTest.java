package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import com.dalveren.apm.core.Apm;
import com.dalveren.apm.eventcenter.EventCenter;
import com.dalveren.apm.eventcenter.meta.EventCenterCache;
import com.dalveren.bke.lib.apm.rename.viewmanager.APMRNRenderMonitorViewManager;
import com.dalveren.bke.lib.apm.rn.APMRNRenderView;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** React page load: the RN render view's LCP and the login-to-home interactive time reach the event center as rn_render events through the APM React page module. */
@RunWith(RobolectricTestRunner.class)
public class ReactPageModuleTest {
    @Test
    public void lcpOfRenderViewIsReported() throws Exception {
        ApmSdkManagerTest.startOnce();
        assertEquals("com.dalveren.apm.react.page.ReactPageModule", Apm.INSTANCE.reactPage().getClass().getName());
        Application app = initEventCenter();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getInstance().addActivity(activity);
        APMRNRenderMonitorViewManager manager = new APMRNRenderMonitorViewManager();
        APMRNRenderView view = manager.createViewInstance(
                new ThemedReactContext(new ReactApplicationContext(app), activity));
        manager.setPagePath(view, "core/Lcp");
        manager.setNavigationStart(view, 1000d);
        manager.setLcpTime(view, 1800d);
        AppManager.getInstance().removeActivity(activity);

        ReactPageMetrics report = null;
        for (int i = 0; i < 100 && report == null; i++) {
            Thread.sleep(50);
            report = find("firstPageCache");
            if (report == null) report = find("eventCache");
        }
        assertNotNull(report);
        assertEquals("rn_render_core/Lcp", report.name);
        assertEquals(800L, report.getLcpCost());
        assertEquals(report.endTime - 800L, report.startTime);
    }

    @Test
    public void loginToHomeInteractiveIsTimedFromLogin() throws Exception {
        ApmSdkManagerTest.startOnce();
        initEventCenter();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PageMonitor page = Apm.INSTANCE.reactPage();
        long login = System.currentTimeMillis() - 1500;
        ApmManager.getInstance().startReactPageMonitor(login);
        page.reportLoginToHomeInteractive(activity, "core/LoginHome", login + 1200);
        ReactPageMetrics report = null;
        for (int i = 0; i < 100 && report == null; i++) {
            Thread.sleep(50);
            report = find("firstPageCache", "loginToHomePageInteractiveCostTime");
            if (report == null) report = find("eventCache", "loginToHomePageInteractiveCostTime");
        }
        assertNotNull(report);
        assertEquals(1200L, report.getLoginToHomePageInteractiveCostTime());
        assertEquals("core/LoginHome", report.getPagePath());
        ApmManager.getInstance().reactPageEnabled = false;
        TimingRecorder.INSTANCE.resetRender();
    }

    @Test
    public void pageLoadEndIsTimedFromLogin() throws Exception {
        ApmSdkManagerTest.startOnce();
        initEventCenter();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PageMonitor page = Apm.INSTANCE.reactPage();
        long login = System.currentTimeMillis() - 1500;
        ApmManager.getInstance().startReactPageMonitor(login);
        page.onLoadStart(activity, "core/PageLoad", login + 300);
        page.onLoadEnd(activity, "core/PageLoad", login + 900);
        ReactPageMetrics report = null;
        for (int i = 0; i < 100 && report == null; i++) {
            Thread.sleep(50);
            report = find("firstPageCache", "loginToHomePageInteractiveCostTime", "core/PageLoad");
            if (report == null) report = find("eventCache", "loginToHomePageInteractiveCostTime", "core/PageLoad");
        }
        assertNotNull(report);
        assertEquals(900L, report.getLoginToHomePageInteractiveCostTime());
        ApmManager.getInstance().reactPageEnabled = false;
        TimingRecorder.INSTANCE.resetRender();
    }

    private static Application initEventCenter() {
        Application app = RuntimeEnvironment.getApplication();
        if (!EventCenter.instance.isInitialized()) {
            AppProxy.getInstance().init(app, app, false, "test", false);
            EventCenter.instance.init(app, new EventCenterParams("model", "en", "u1", "android", "1.0", "ID", "t", new HashSet<>(), "app"));
        }
        return app;
    }

    private static ReactPageMetrics find(String cache) throws Exception {
        return find(cache, "lcp");
    }

    private static ReactPageMetrics find(String cache, String type) throws Exception {
        return find(cache, type, "core/L");
    }

    private static ReactPageMetrics find(String cache, String type, String path) throws Exception {
        Field f = EventCenterCache.class.getDeclaredField(cache);
        f.setAccessible(true);
        for (LogEvent e : new ArrayList<>((List<LogEvent>) f.get(null))) {
            if (e.getData() instanceof ReactPageMetrics && type.equals(((ReactPageMetrics) e.getData()).getType())
                    && ((ReactPageMetrics) e.getData()).getPagePath().startsWith(path)) {
                return (ReactPageMetrics) e.getData();
            }
        }
        return null;
    }
}
