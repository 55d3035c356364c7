package com.dalveren.react_lib.core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start-up location task asks for a fix and puts it into the extra request headers. */
@RunWith(RobolectricTestRunner.class)
public class LocationReporterTest {

    @Test
    public void fixBecomesRequestHeader() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().init(app, app, false, "test", false);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-6.25);
        fix.setLongitude(106.75);
        fix.setTime(System.currentTimeMillis());

        new LocationReporter().start();
        boolean found = false;
        for (int i = 0; i < 100 && !found; i++) {
            shadowOf(lm).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            found = RequestHeaders.getInstance().extraHeaders.values().stream()
                    .anyMatch(v -> v.startsWith("-6.25") && v.endsWith("106.75"));
        }
        assertTrue(RequestHeaders.getInstance().extraHeaders.toString(), found);
    }
}
