package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogUploadManagerTest {

    /** Over the max size, the oldest log files beyond the threshold are deleted; the newest stay. */
    @Test
    public void cleanupDeletesOldestBeyondThreshold() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().attach(app, app);
        File dir = Files.createTempDirectory("xlog").toFile();
        for (String name : new String[] {"log_1", "log_2", "log_3", "log_4"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                out.write(new byte[150]);
            }
        }
        XlogConfig.getInstance().setLogDir(dir.getPath());
        LogUploadManager.maxLogDirSize = 500;
        LogUploadManager.thresholdLogDirSize = 400;
        LogUploadManager.cleanupOldLogs();
        String[] left = dir.list();
        Arrays.sort(left);
        assertEquals(Arrays.asList("log_3", "log_4"), Arrays.asList(left));
    }
}
