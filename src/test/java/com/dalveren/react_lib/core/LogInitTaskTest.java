package com.dalveren.react_lib.core;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalveren.sz.loguploader.LiveLogManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogInitTaskTest {

    /** The start-up task (as AppIdleHelper starts it) brings up the log upload service. */
    @Test
    public void startedTaskStartsLogUploader() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().attach(app, app);
        LiveLogManager.init(app);
        new LogInitTask().start("LogInitTask");
        for (int i = 0; i < 100 && !LiveLogManager.isServiceReady(); i++) {
            Thread.sleep(50);
        }
        assertTrue(LiveLogManager.isServiceReady());
    }
}
