package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.dalveren.bke.lib.apm.monitor.memory.BankingMemoryConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MemoryMonitorTest {

    /** The server's memory config is applied; with memory to spare a started scene samples until the max count, then stops and reports. */
    @Test
    public void configuredMonitorSamplesUntilMaxCount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().attach(app, app);
        ActivityManager.MemoryInfo mem = new ActivityManager.MemoryInfo();
        mem.availMem = 3L << 30;
        mem.totalMem = 4L << 30;
        mem.threshold = 100L << 20;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(mem);
        BankingMemoryConfig config = new BankingMemoryConfig();
        config.memorySwitch = true;
        config.samplingLevel = 1;
        config.maxSamplingCount = 1;
        config.samplingIntervalTime = 2000;
        config.whiteList = new String[] {"Home"};
        MemoryMonitor.getInstance().applyConfig(config);
        assertEquals(2000, MemoryConfig.INSTANCE.samplingIntervalTime);

        MemoryMonitor.getInstance().startMonitor("Unlisted");
        assertFalse(MemoryMonitor.getInstance().mMonitorCache.containsKey("MEMORY_INFO_Unlisted"));
        MemoryMonitor.getInstance().startMemoryMonitor("MEMORY_INFO_Home", 0, 2000);
        MemoryMonitor2 monitor = MemoryMonitor.getInstance().mMonitorCache.get("MEMORY_INFO_Home");
        for (int i = 0; i < 100 && !monitor.stopped; i++) {
            Thread.sleep(50);
        }
        assertTrue(monitor.stopped);
        assertEquals(1, monitor.beans.size());
    }
}
