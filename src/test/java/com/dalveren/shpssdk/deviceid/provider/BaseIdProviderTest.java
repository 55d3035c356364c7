package com.dalveren.shpssdk.deviceid.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ComponentName;
import android.content.Intent;

import com.dalveren.shpssdk.deviceid.IdCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An id request whose bound service never connects ends with an error instead of waiting forever. */
@RunWith(RobolectricTestRunner.class)
public class BaseIdProviderTest {

    @Test
    public void serviceThatNeverConnectsEndsWithError() throws Exception {
        BaseIdProvider provider = new BaseIdProvider(RuntimeEnvironment.getApplication()) {
            @Override public boolean isSupported() { return true; }
            @Override public Intent createIntent() {
                return new Intent().setComponent(new ComponentName("com.ids.test", "com.ids.test.IdService"));
            }
        };
        Boolean[] reported = {null};
        // The main looper is not run here, so the service's connect callback never arrives.
        Thread request = new Thread(() -> provider.requestId(new IdCallback() {
            @Override public void reportId(String id) { reported[0] = false; }
            @Override public void reportError(boolean isSupport, String errorMsg) { reported[0] = isSupport; }
        }));
        request.setDaemon(true);
        request.start();
        request.join(20_000);
        assertFalse(request.isAlive());
        assertEquals(Boolean.TRUE, reported[0]);
    }
}
