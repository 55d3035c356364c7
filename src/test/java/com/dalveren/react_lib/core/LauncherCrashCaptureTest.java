package com.dalveren.react_lib.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Start-up crash capture: crash times kept by the declared storage provider, and the data wipe. */
@RunWith(RobolectricTestRunner.class)
public class LauncherCrashCaptureTest {

    @Test
    public void reportsRangeOfCrashTimesKeptByStorageProvider() {
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().attach(app, app);
        LauncherCrashCapture capture = LauncherCrashCapture.getInstance();
        capture.setCrashLogConfig(false, false, 0);
        capture.setSystemLogConfig(false, false, 0);
        capture.setMainLogConfig(false, false, 0);
        capture.setEventsLogConfig(false, false, 0);
        StorageProviderHelper.setReportCrash(300L);
        StorageProviderHelper.setReportCrash(100L);
        StorageProviderHelper.setReportCrash(200L);
        final long[] range = new long[2];
        capture.reportCrashInfo((start, end) -> {
            range[0] = start;
            range[1] = end;
        });
        assertArrayEquals(new long[]{100L, 300L}, range);
    }

    @Test
    public void clearAppDataKeepsRegisteredPaths() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File keep = new File(app.getFilesDir(), "mmkv/strategy/a");
        File drop = new File(app.getFilesDir(), "other/b");
        keep.getParentFile().mkdirs();
        drop.getParentFile().mkdirs();
        assertTrue(keep.createNewFile() && drop.createNewFile());
        ActivityHelper.registerFilePath("/files/mmkv/strategy");
        ActivityHelper.clearAppData(app);
        assertTrue(keep.exists());
        assertFalse(drop.exists());
        assertFalse(drop.getParentFile().exists());
    }
}
