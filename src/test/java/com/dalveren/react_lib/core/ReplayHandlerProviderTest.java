package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Session replay: only white-listed pages are recorded, and each recording is reported once. */
@RunWith(RobolectricTestRunner.class)
public class ReplayHandlerProviderTest {
    private final AnalyticsLogger previous = AdapterCore.getInstance().eventReportHandler;

    @After
    public void restore() {
        AdapterCore.getInstance().eventReportHandler = previous;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void whiteListedPageIsReportedOnce() {
        List<Map<String, String>> sent = new ArrayList<>();
        AdapterCore.getInstance().eventReportHandler = (AnalyticsLogger) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AnalyticsLogger.class}, (p, m, a) -> {
                    if (m.getName().equals("logEventParams")) sent.add((Map<String, String>) a[1]);
                    return null;
                });
        ReplayHandlerProvider replay = ReplayHandlerProvider.getInstance();
        replay.configure(1500, 0, 0, 0, 0, false);
        replay.addWhitePage("home");
        replay.startMonitor(11, "home");
        replay.startMonitor(12, "other");

        replay.reportPageEventDetail(11, "home", "play", "1.0");
        replay.reportPageEventDetail(12, "other", "play", "1.0");
        replay.reportPageEventSimple(11, "home");

        assertEquals(1500f, replay.getSampleRate(), 0f);
        assertEquals(1, sent.size());
        assertEquals("home", sent.get(0).get("page"));
        assertEquals("play", sent.get(0).get("channel"));
    }
}
