package com.dalveren.react_lib.core;

import static org.junit.Assert.assertTrue;

import com.dalveren.apm.core.Apm;
import com.dalveren.apm.memory.vm.VmModule;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** With the resource monitor on, the VM module's task reads the process address space and reports it. */
@RunWith(RobolectricTestRunner.class)
public class VmModuleTest {
    @Test
    public void vmSizeIsReported() throws Exception {
        ApmSdkManagerTest.startOnce();
        assertTrue(Apm.INSTANCE.vm() instanceof VmModule);
        long deadline = System.currentTimeMillis() + 10_000;
        ScanBundle report;
        do {
            report = ApmSdkManagerTest.REPORTS.poll(1, TimeUnit.SECONDS);
        } while ((report == null || !(report.getData() instanceof VmInfo)) && System.currentTimeMillis() < deadline);
        assertTrue(report != null && report.getData() instanceof VmInfo);
        assertTrue(((VmInfo) report.getData()).getVmSize() > 0);
    }
}
