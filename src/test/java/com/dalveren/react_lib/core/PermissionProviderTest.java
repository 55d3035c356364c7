package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A chat page asks for the camera: the system is asked, the answer reaches the listener, the ask is remembered. */
@RunWith(RobolectricTestRunner.class)
public class PermissionProviderTest {
    @Test
    public void requestsAndReportsResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharedPreferences sp = activity.getSharedPreferences("permissionRequestedStore", Context.MODE_PRIVATE);
        PermissionProvider provider = new PermissionProvider(new PermissionPrefs(sp));
        AtomicReference<List<Boolean>> got = new AtomicReference<>();
        provider.requestPermissionsForActivity(activity, new PermissionRequest2(Collections.singletonList("camera")),
                (results, statuses, tap) -> got.set(results));
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        provider.onRequestPermissionsResult(activity, asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(Collections.singletonList(true), got.get());
        assertTrue(new PermissionPrefs(sp).hasRequestedPermission(Manifest.permission.CAMERA));
    }
}
