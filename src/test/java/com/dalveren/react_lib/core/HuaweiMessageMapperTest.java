package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.dalveren.bke.lib.push.core.model.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The second push channel's message becomes the app's message: data, notification, urgency, stickiness. */
@RunWith(RobolectricTestRunner.class)
public class HuaweiMessageMapperTest {
    @Test
    public void mapsVendorMessage() {
        Bundle bundle = new Bundle();
        bundle.putString("data.pn_type", "1");
        bundle.putString("notification.title", "Title");
        bundle.putBoolean("notification.autoCancel", false);
        bundle.putInt("originalUrgency", 2);
        bundle.putInt("urgency", 1);
        RemoteMessage message = HuaweiMessageMapperKt.toRemoteMessage(new com.huawei.hms.push.RemoteMessage(bundle));
        assertEquals("1", message.getData().get("pn_type"));
        assertEquals("Title", message.getNotification().getTitle());
        assertTrue(message.getNotification().getSticky());
        assertEquals(RemoteMessage.Priority.HIGH, message.getPriority());
        assertEquals(RemoteMessage.Priority.NORMAL, message.getOriginalPriority());
        assertEquals(RemoteMessage.Priority.UNKNOWN, HuaweiMessageMapperKt.toPriority(7));
    }
}
