package com.dalveren.bke.lib.qrcodeplus.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The scan view builds its scanner and frame on initWithOption, and stopping the scan turns the torch off. */
@RunWith(RobolectricTestRunner.class)
public class ScanViewTest {
    @Test
    public void stopTurnsTheTorchOff() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScanView view = new ScanView(activity);
        assertFalse(view.switchLight());
        view.initWithOption(activity, new Bundle());
        assertNotNull(view.getScanBox());
        view.onCreate();
        view.onStart();
        assertTrue(view.switchLight());
        view.onStop();
        assertFalse(view.getLightStatus());
    }
}
