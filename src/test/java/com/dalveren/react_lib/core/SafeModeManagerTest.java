package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SafeModeManagerTest {

    @Test
    public void fastCrashesCountOncePerProcessAndPerVersion() {
        Context ctx = RuntimeEnvironment.getApplication();
        // each new manager stands for a new process start that crashes
        assertEquals(1, new SafeModeManager().recordFastCrash(ctx, "1.0"));
        SafeModeManager second = new SafeModeManager();
        assertEquals(2, second.recordFastCrash(ctx, "1.0"));
        assertEquals(2, second.recordFastCrash(ctx, "1.0"));
        assertEquals(3, new SafeModeManager().recordFastCrash(ctx, "1.0"));
        // a new version starts from zero
        assertEquals(1, new SafeModeManager().recordFastCrash(ctx, "1.1"));
        // a completed start clears the record
        new SafeModeManager().clearFastCrashRecord(ctx);
        assertEquals(0, new SafeModeManager().readFastCrashCount(ctx, "1.1"));
    }
}
