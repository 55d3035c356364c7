package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.push.core.manager.PushManager;
import com.dalveren.bke.lib.push.google.service.FirebaseNotificationService;
import com.dalveren.sz.loguploader.LiveLogManager;
import com.dalveren.sz.loguploader.LogUploadTaskQueue;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start's push task sets up the push channel; a data push for the app's callback sets the log-upload config. */
@RunWith(RobolectricTestRunner.class)
public class NotificationInitTaskTest {
    @Test
    public void dataPushAppliesLogUploadConfig() throws Exception {
        Field clients = PushManager.class.getDeclaredField("pushClientMap"); // the first client of a type is kept: drop another test's
        clients.setAccessible(true);
        ((Map<?, ?>) clients.get(PushManager.getInstance())).clear();
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().init(app, app, false, "test", false);
        ServiceLocator2.getInstance().register(IUserManager.class, (IUserManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IUserManager.class}, (p, m, a) -> m.getName().equals("getUserId") ? "u1"
                        : m.getReturnType() == boolean.class ? false : m.getReturnType().isPrimitive() ? 0 : null));
        new NotificationInitTask().execute("push");

        // the payload keys NotificationInitTask reads
        Bundle message = new Bundle();
        message.putString(NotificationInitTask.pushModuleKey, NotificationInitTask.pushCallbackKey);
        message.putString(NativeCipher.applyKey("1C12", "uvvvwwuww"), "7");
        message.putString(NativeCipher.applyKey("1918122A1B1003131A", "uwuuwuuvv"), "debug");
        message.putString(NativeCipher.applyKey("050317040129031C1A13", "vwvvuvwuw"), "100");
        message.putString(NativeCipher.applyKey("12191129011C1813", "wwuvuuuvv"), "200");
        message.putString(NativeCipher.applyKey("020613042A1C11", "wuvvuuuuu"), "u1");
        Robolectric.setupService(FirebaseNotificationService.class)
                .onMessageReceived(new com.google.firebase.messaging.RemoteMessage(message));

        assertEquals("u1", LiveLogManager.getUserId());
        assertEquals("debug", LogUploadTaskQueue.getInstance()
                .getUploadRecord(LogUploadTaskQueue.ACTIVE_REPORT_PREFIX + 7).uploadConfigs.getLogLevel());
    }
}
