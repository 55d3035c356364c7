package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;

import com.dalveren.apm.base.cache.ApmCache;
import com.dalveren.apm.react.bridge.SamplingProfilerModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** JS's MDAPSamplingProfiler: a report's chunks are kept by id and written to one trace file when it ends. */
@RunWith(RobolectricTestRunner.class)
public class SamplingProfilerModuleTest {

    @Test
    public void endedReportIsWrittenToTraceCache() throws Exception {
        ApmSdkManagerTest.startOnce();
        SamplingProfilerModule module = new SamplingProfilerModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        assertEquals("MDAPSamplingProfiler", module.getName());
        module.sendReport("r1", "{\"a\":");
        module.sendReport("r1", "1}");
        module.endReport("unknown");
        module.endReport("r1");

        File dir = new File(ApmCache.INSTANCE.getROOT_DATA_PATH(), "ReactTrace");
        String content = null;
        for (long end = System.currentTimeMillis() + 10_000; content == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            File[] files = dir.listFiles((d, n) -> n.startsWith("rn_") && n.endsWith(".trace"));
            if (files != null && files.length == 1 && files[0].length() > 0) content = new String(Files.readAllBytes(files[0].toPath()));
        }
        assertEquals("{\"a\":1}", content);
    }
}
