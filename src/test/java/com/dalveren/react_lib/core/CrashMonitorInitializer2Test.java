package com.dalveren.react_lib.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dalveren.sz.loguploader.LiveLogManager;
import com.dalveren.sz.loguploader.LogUploadTaskQueue;
import com.dalveren.sz.loguploader.LogUploader;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The idle-start crash task: a native crash caught in the last run is drained into the log and reported as a log event. */
@RunWith(RobolectricTestRunner.class)
public class CrashMonitorInitializer2Test {

    @Test
    public void nativeCrashOfLastRunIsLoggedAndReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().attach(app, app);
        XCrashHelper.initWithSwitches(app, true, true, false);
        File tombstone = new File(app.getCacheDir() + "/apm/tombstones", "tombstone_1.native.xcrash");
        try (FileWriter w = new FileWriter(tombstone)) {
            w.write("signal 11 (SIGSEGV)\n");
        }
        LogUploadTaskQueue.getInstance().getUploadRecords().remove("native_crash");
        Logger13 handler = AdapterCore.getInstance().logHandler;
        LogUploader service = LiveLogManager.service;
        AdapterCore.getInstance().logHandler = new ReactLogger();
        LiveLogManager.service = null;
        try {
            new CrashMonitorInitializer2().execute("test");
            for (int i = 0; i < 100 && tombstone.exists(); i++) Thread.sleep(50);
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            AdapterCore.getInstance().logHandler = handler;
            LiveLogManager.service = service;
            XCrashHelper.crashCallback = null;
        }
        assertFalse(tombstone.exists());
        assertTrue(LogUploadTaskQueue.getInstance().getUploadRecords().keys().contains("native_crash"));
    }
}
