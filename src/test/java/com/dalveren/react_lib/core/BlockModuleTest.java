package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.dalveren.apm.base.api.state.ApmRunningState;
import com.dalveren.apm.block.BlockModule;
import com.dalveren.apm.core.Apm;
import com.dalveren.bke.lib.apm.sdk.ApmConfig;
import com.dalveren.bke.lib.apm.sdk.ApmConstant.EnableTask;

import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** With the block monitor on, the SDK start installs the block module; a stalled main thread is reported to its listeners. */
@RunWith(RobolectricTestRunner.class)
public class BlockModuleTest {
    @Test
    public void stalledMainThreadIsDetected() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApmConfig config = new ApmConfig.Builder(new ApmSdkManagerTest.Source(app) {
            @Override
            public HashSet<EnableTask> getEnabledTasks() {
                return new HashSet<>(Collections.singleton(EnableTask.BLOCK_MONITOR));
            }
        }).setBlockTimeout(300f).build();
        ApmSdkManager.getInstance().init(config);
        ApmSdkManager.getInstance().start();
        long deadline = System.currentTimeMillis() + 20_000;
        while (Apm.INSTANCE.runningState() != ApmRunningState.RUNNING && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(Apm.INSTANCE.block() instanceof BlockModule);
        BlockingQueue<Long> blocks = new LinkedBlockingQueue<>();
        Apm.INSTANCE.block().getObserver().addListener((beginUptime, stack) -> blocks.add(beginUptime));
        Robolectric.buildActivity(Activity.class).setup();

        // the main looper is not idled from here on: the watchdog's ping stays pending
        Long begin = blocks.poll(10, TimeUnit.SECONDS);
        assertTrue(begin != null && begin > 0);
        assertEquals(ApmRunningState.RUNNING, Apm.INSTANCE.runningState());
    }
}
