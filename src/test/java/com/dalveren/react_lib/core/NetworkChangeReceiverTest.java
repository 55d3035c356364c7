package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {

    /** The connectivity receiver is registered for the system and this app only. */
    @Test
    public void registerKeepsTheReceiverUnexported() {
        Application app = RuntimeEnvironment.getApplication();
        NetworkChangeReceiver receiver = new NetworkChangeReceiver();

        receiver.register(app);

        ShadowApplication.Wrapper registration = null;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver == receiver) {
                registration = wrapper;
            }
        }
        assertEquals(Context.RECEIVER_NOT_EXPORTED, registration.flags & Context.RECEIVER_NOT_EXPORTED);
        assertEquals(0, registration.flags & Context.RECEIVER_EXPORTED);
    }
}
