package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dalveren.apm.base.ApmContext;
import com.dalveren.apm.core.Apm;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * RN APM module: the APM start loads ReactModule by name; the page tracker it gives counts the JS and native
 * blocks of a RN page (a block seen twice once, none while paused) and reports the page (task "react") when it ends.
 */
@RunWith(RobolectricTestRunner.class)
public class ReactApmModuleTest {
    @Test
    public void rnPageBlocksAreCountedAndReported() throws Exception {
        ApmSdkManagerTest.startOnce();
        RnMonitor react = Apm.INSTANCE.react();
        assertEquals("com.dalveren.apm.react.ReactModule", react.getClass().getName());
        long mask = ApmContext.INSTANCE.getConfig().getEnabledMask();
        ApmContext.INSTANCE.getConfig().setEnabledMask(mask | PerfCategoryFlags.REACT);
        try {
            ReactPerformanceMonitor page = (ReactPerformanceMonitor) react.obtainPageTracker();
            page.beginPage("core/RnHome");
            page.onResume();
            page.endBlock(7);
            page.endBlock(7);
            page.startBlock(8);
            page.onPause();
            page.endBlock(9);
            page.endPage("core/RnHome");
            ReactInfo info = null;
            for (int i = 0; i < 100 && info == null; i++) {
                for (ScanBundle b : ApmSdkManagerTest.REPORTS) {
                    if (b.getData() instanceof ReactInfo && "core/RnHome".equals(((ReactInfo) b.getData()).getModuleName())
                            && ApmSdkManagerTest.REPORTS.remove(b)) info = (ReactInfo) b.getData();
                }
                if (info == null) Thread.sleep(50);
            }
            assertNotNull(info);
            assertEquals(1, info.getJsBlockCount());
            assertEquals(1, info.getNativeBlockCount());
        } finally {
            ApmContext.INSTANCE.getConfig().setEnabledMask(mask);
        }
    }
}
