package com.dalveren.react_lib.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import id.co.zennevik.digitalbank.UserModuleSetup;
import id.co.zennevik.digitalbank.login.BackPressListener;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppIdleHelperTest {

    /** Registered as BkeApplication registers it: the login screen starts the deferred start-up work once (it clears the picture cache). */
    @Test
    public void loginScreenStartsDeferredWork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserModuleSetup.start();
        StorageManager2.getInstance().initMmkv();
        ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
        File stale = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "stale.jpg");
        assertTrue(stale.createNewFile());
        AppIdleHelper.init(app);
        Robolectric.buildActivity(BackPressListener.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 200 && stale.exists(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(AppIdleHelper.isIdleProcessing());
        assertFalse(stale.exists());
        SafeModeManager.getInstance().setSafeModeActive(false); // the login screen's idle pass marked a normal start: the process-wide flag stays out of later tests
    }
}
