package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalveren.apm.base.ApmContext;
import com.dalveren.apm.core.Apm;
import com.dalveren.apm.memory.ceiling.MemoryCeilingModule;
import com.dalveren.apm.memory.ceiling.MemoryCeilingTask;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Memory ceiling module: its task checks heap use against the configured ceiling; a crossing reaches the module's heap-dump listeners. */
@RunWith(RobolectricTestRunner.class)
public class MemoryCeilingModuleTest {
    @Test
    public void heapAboveCeilingReachesListeners() throws Exception {
        ApmSdkManagerTest.startOnce();
        ObserverProvider module = Apm.INSTANCE.memoryCeiling();
        assertTrue(module instanceof MemoryCeilingModule);
        List<double[]> heard = new ArrayList<>();
        module.getCallbackObserver().addListener((size, rate, path) -> heard.add(new double[] {size, rate}));

        ReportConfig high = new ReportConfig("-1", "100", "1", "100", new ArrayList<>(), new java.util.HashMap<>());
        high.parseValues();
        ApmContext.INSTANCE.getConfig().getReportConfigs().put("memory_ceiling", high);
        run((MemoryCeilingTask) ((Installable) module).taskFactory().config());
        assertTrue(heard.isEmpty());

        ReportConfig low = new ReportConfig("-1", "0", "1", "100", new ArrayList<>(), new java.util.HashMap<>());
        low.parseValues();
        ApmContext.INSTANCE.getConfig().getReportConfigs().put("memory_ceiling", low);
        run((MemoryCeilingTask) ((Installable) module).taskFactory().config());
        assertEquals(1, heard.size());
        assertTrue(heard.get(0)[0] > 0 && heard.get(0)[1] > 0 && heard.get(0)[1] < 1);
    }

    private static void run(MemoryCeilingTask task) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> task.run(cont));
    }
}
