package com.dalveren.shpssdk.executor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TaskBuilderTest {
    private final List<Object> seen = new ArrayList<>();

    private void await(int n) throws InterruptedException {
        for (int i = 0; i < 200 && seen.size() < n; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void taskRunsOnPoolAndDeliversResultOrErrorOnMain() throws Exception {
        new TaskBuilder<String>().setStatus(PoolType.NETWORK).setTask(() -> Thread.currentThread().getName())
                .setSuccessCallback(seen::add).execute();
        await(1);
        assertEquals(true, ((String) seen.get(0)).startsWith("NETWORK"));
        new TaskBuilder<String>().setStatus(PoolType.COMPUTE).setTask(() -> { throw new IllegalStateException("x"); })
                .setErrorCallback(seen::add).execute();
        await(2);
        assertEquals(IllegalStateException.class, seen.get(1).getClass());
    }

    @Test
    public void directTaskWithoutAttemptsIsNotSubmitted() throws Exception {
        new TaskBuilder<String>().setStatus(PoolType.DIRECT).setTask(() -> "r").setSuccessCallback(seen::add).execute();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, seen.size());
    }
}
