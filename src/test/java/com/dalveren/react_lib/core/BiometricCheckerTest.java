package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.hardware.fingerprint.FingerprintManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

/** The fingerprint prompt the login and bind screens start: a miss keeps listening, a match succeeds once. */
@RunWith(RobolectricTestRunner.class)
public class BiometricCheckerTest {

    private final List<String> events = new ArrayList<>();

    private BiometricCallback recorder() {
        return new BiometricCallback() {
            public void onSucceeded() { events.add("succeeded"); }
            public void onFailed() { events.add("failed"); }
            public void onCancel() { events.add("cancel"); }
            public void onLock() { events.add("lock"); }
            public void onHwUnavailable() { events.add("hw"); }
            public void onNoneEnrolled() { events.add("none"); }
            public void onDataChange() { events.add("change"); }
            public void log(String message) { }
        };
    }

    @Test
    public void promptReportsMissThenMatch() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowFingerprintManager manager = Shadow.extract(activity.getSystemService(FingerprintManager.class));
        manager.setIsHardwareDetected(true);
        manager.setDefaultFingerprints(1);
        new BiometricChecker.Builder(activity).setCallback(recorder()).setThemeColor(0xffff6600).start();
        manager.authenticationFails();
        manager.authenticationSucceeds();
        assertEquals(java.util.Arrays.asList("failed", "succeeded"), events);
    }

    @Test
    public void nothingEnrolledSkipsThePrompt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowFingerprintManager manager = Shadow.extract(activity.getSystemService(FingerprintManager.class));
        manager.setIsHardwareDetected(true);
        new BiometricChecker.Builder(activity).setCallback(recorder()).start();
        assertEquals(BiometricChecker.NONE_ENROLLED, BiometricChecker.check(activity));
        assertEquals(java.util.Arrays.asList("none"), events);
    }
}
