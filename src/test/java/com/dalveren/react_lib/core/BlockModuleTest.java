package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalveren.apm.base.api.state.ApmRunningState;
import com.dalveren.apm.block.BlockModule;
import com.dalveren.apm.core.Apm;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** With the block monitor on, the SDK start installs the block module; a stalled main thread is reported to its listeners. */
@RunWith(RobolectricTestRunner.class)
public class BlockModuleTest {
    @Test
    public void stalledMainThreadIsDetected() throws Exception {
        ApmSdkManagerTest.startOnce();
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
