package com.dalveren.react_lib.core;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalveren.apm.base.activity.LifecycleManager;
import com.dalveren.apm.block.BlockModule;
import com.dalveren.apm.core.Apm;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** With the block monitor on, the SDK start installs the block module; its task reports a stalled main thread to the module's listeners. */
@RunWith(RobolectricTestRunner.class)
public class BlockModuleTest {
    @Test
    public void stalledMainThreadIsDetected() throws Exception {
        ApmSdkManagerTest.startOnce();
        assertTrue(Apm.INSTANCE.block() instanceof BlockModule);
        // the SDK tracks the first Application of the sandbox: this test's one is tracked the same way, with a page in front
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(LifecycleManager.INSTANCE);
        Robolectric.buildActivity(Activity.class).setup();
        BlockingQueue<Long> blocks = new LinkedBlockingQueue<>();
        Apm.INSTANCE.block().getObserver().addListener((beginUptime, stack) -> blocks.add(beginUptime));

        // the module's task as the task manager runs it (a fresh watchdog: a looper reset between tests drops a pending ping)
        SuspendLogSink task = ((BlockModule) Apm.INSTANCE.block()).taskFactory().config();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> task.prepare(cont));
        Thread watch = new Thread(() -> {
            try {
                while (blocks.isEmpty()) {
                    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> task.execute(cont));
                }
            } catch (InterruptedException ignored) {
            }
        });
        watch.setDaemon(true);
        watch.start();
        Long begin = blocks.poll(10, TimeUnit.SECONDS); // the main looper is not idled from here on
        assertTrue(begin != null && begin > 0);
    }
}
