package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A React page's load cost: the view tree settles, the page disappears, its cost is reported. */
@RunWith(RobolectricTestRunner.class)
public class PageMonitorManagerTest {

    private static void layout(View view, int w, int h) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
    }

    @Test
    public void settledPageReportsItsCostOnDisappear() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().init(app, app, false, "test", false);
        ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
        PageMonitorManager monitor = PageMonitorManager.getInstance();
        List<PageCostInfo> reports = new ArrayList<>();
        monitor.setEnableDataCallback(true);
        monitor.getDataCallbackHolder().setDataCallback(reports::add);

        String name = "home_page";
        PageNameProvider page = new PageNameProvider() {
            public String getPageName() { return name; }
            public String getPageId() { return name; }
        };
        FrameLayout decor = new FrameLayout(app);
        FrameLayout content = new FrameLayout(app);
        decor.addView(content);
        View[] rows = new View[3];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = new View(app);
            content.addView(rows[i], new FrameLayout.LayoutParams(100, 100));
        }
        layout(decor, 400, 800);

        monitor.startMonitor(page, 200);
        monitor.onChildContentUpdated(decor, name);
        long start = System.currentTimeMillis();
        monitor.setLoadBundleEnd(name, start + 30);
        Thread.sleep(60);
        rows[0].setLayoutParams(new FrameLayout.LayoutParams(200, 200));
        layout(decor, 400, 800);
        monitor.onChildContentUpdated(decor, name);
        Thread.sleep(20);
        monitor.setOnPageDisAppear(page, name);

        assertEquals(1, reports.size());
        PageCostInfo cost = reports.get(0);
        assertEquals(name, cost.getPageName());
        PageInfo info = monitor.getPageInfoMap().get(name);
        assertTrue(info.isStopped());
        assertTrue(cost.getTuDuration() >= 60);
        assertEquals(info.getLastChangeTime() - info.getStartPageTime(), cost.getTuDuration());
        assertEquals(start + 30 - info.getStartPageTime(), cost.getBuDuration());
        assertEquals(3, cost.getPageHierarchy());
    }
}
