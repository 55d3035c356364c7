package com.dalveren.bke.lib.safemode.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalveren.react_lib.core.SafeModeRecoverPresenter;
import com.dalveren.sz.loguploader.LogUploadTaskQueue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The safe-mode recover page clears the app's data (safe-mode record included) and asks for the last day's logs. */
@RunWith(RobolectricTestRunner.class)
public class SafeModeRecoverActivityTest {

    @Test
    public void resumeClearsDataAndRequestsRecentLogs() throws Exception {
        File data = new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir);
        File prefs = new File(data, "shared_prefs/safe_mode.xml");
        File other = new File(data, "files/stale.txt");
        prefs.getParentFile().mkdirs();
        other.getParentFile().mkdirs();
        assertTrue(prefs.createNewFile() && other.createNewFile());
        LogUploadTaskQueue.getInstance().getCallbacks().remove(SafeModeRecoverPresenter.SAFE_MODE_KEY);

        Robolectric.buildActivity(SafeModeRecoverActivity.class).setup();

        for (int i = 0; i < 100 && !LogUploadTaskQueue.getInstance().getCallbacks()
                .containsKey(SafeModeRecoverPresenter.SAFE_MODE_KEY); i++) {
            Thread.sleep(50);
        }
        assertTrue(LogUploadTaskQueue.getInstance().getCallbacks().containsKey(SafeModeRecoverPresenter.SAFE_MODE_KEY));
        assertFalse(prefs.exists());
        assertFalse(other.exists());
    }
}
