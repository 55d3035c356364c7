package com.dalveren.react_lib.core;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExecutorHelperTest {
    /** The direct executor runs the task at once on the caller's thread. */
    @Test
    public void directExecutorRunsTheTaskAtOnce() {
        AtomicBoolean ran = new AtomicBoolean();
        ExecutorHelper.getDirectExecutor().execute(() -> ran.set(true));
        assertTrue(ran.get());
    }
}
