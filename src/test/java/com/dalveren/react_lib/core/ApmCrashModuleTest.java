package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.dalveren.apm.core.Apm;
import com.dalveren.apm.crash.CrashModule;
import com.dalveren.apm.crash.monitor.CrashMonitorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** APM crash module: its start task creates the crash reporter; an ANR the native watch hands over is written as a report and sent at once. */
@RunWith(RobolectricTestRunner.class)
public class ApmCrashModuleTest {

    @Test
    public void anrIsCollectedAndReported() throws Exception {
        ApmSdkManagerTest.startOnce();
        assertTrue(Apm.INSTANCE.crash() instanceof CrashModule);
        for (int i = 0; i < 100 && !CrashMonitorManager.INSTANCE.hasErrorReporter(); i++) Thread.sleep(50);
        assertNotNull(CrashMonitorManager.INSTANCE.getErrorReporter());
        // As the ANR watch's listener does (AnrBridge is native and not loaded here).
        CrashMonitorManager.INSTANCE.getErrorReporter().reportAnr(Looper.getMainLooper().getThread(), new Error("Input dispatching timed out"));
        CrashReport report = null;
        for (int i = 0; i < 50 && report == null; i++) {
            Thread.sleep(200);
            // Takes only the crash report: other APM tests wait for their own reports in the shared queue.
            for (ScanBundle bundle : ApmSdkManagerTest.REPORTS) {
                if (bundle.getData() instanceof CrashReport && ApmSdkManagerTest.REPORTS.remove(bundle)) report = (CrashReport) bundle.getData();
            }
        }
        assertNotNull(report);
        assertEquals("ANR", report.getThreadName());
        assertEquals("Input dispatching timed out", report.getErrorMessage());
        assertEquals("java.lang.Error", report.getStackTraceName());
        assertTrue(report.getDeviceId().contains("anr_"));
        // Memory figures of the resource collector (ResourceReportFieldCollector).
        assertEquals(Runtime.getRuntime().maxMemory(), report.getTotalMemory());
    }
}
