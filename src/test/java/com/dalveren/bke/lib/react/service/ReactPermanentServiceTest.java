package com.dalveren.bke.lib.react.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.dalveren.react_lib.core.CommandPayload;
import com.dalveren.react_lib.core.EventBus2;
import com.dalveren.react_lib.core.ReactServiceHelper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The declared messenger service: a login message is acknowledged, bus payloads go to that client. */
@RunWith(RobolectricTestRunner.class)
public class ReactPermanentServiceTest {

    @Test
    public void loginIsAcknowledgedAndPayloadsForwarded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ReactPermanentService.class);
        assertNotNull(app.getPackageManager().resolveService(intent, 0));
        Messenger service = new Messenger(Robolectric.buildService(ReactPermanentService.class, intent).create().get().onBind(intent));
        BlockingQueue<Message> replies = new LinkedBlockingQueue<>();
        Messenger client = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Message copy = new Message();
                copy.copyFrom(msg);
                replies.add(copy);
            }
        });

        Message login = Message.obtain(null, ReactServiceHelper.MSG_LOGIN);
        login.getData().putString(ReactServiceHelper.MSG_DATA_LOGIN_RESULT, "token");
        login.replyTo = client;
        service.send(login);
        Message ack = poll(replies);
        assertEquals(ReactServiceHelper.MSG_DISCONNECTED, ack.what);
        assertEquals("Service successfully received", ack.getData().getString(ReactServiceHelper.RESPONSE_KEY));

        CommandPayload payload = new CommandPayload(ReactServiceHelper.MSG_EXTRA_2055);
        payload.putString("k", "v");
        EventBus2.getDefault().post(payload);
        Message forwarded = poll(replies);
        assertEquals(ReactServiceHelper.MSG_EXTRA_2055, forwarded.what);
        assertEquals("v", forwarded.getData().getString("k"));
    }

    private static Message poll(BlockingQueue<Message> replies) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Message m = replies.poll(50, TimeUnit.MILLISECONDS);
            if (m != null) {
                return m;
            }
        }
        throw new AssertionError("no reply");
    }
}
