package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.push.core.interfaces.IMsgCallback;
import com.dalveren.bke.lib.push.core.manager.PushManager;
import com.dalveren.sz.loguploader.LiveLogManager;
import com.dalveren.sz.loguploader.LogUploadTaskQueue;

import java.lang.reflect.Proxy;
import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The start's push task sets up push and registers the app's callback; a data push for it sets the log-upload config. */
@RunWith(RobolectricTestRunner.class)
public class NotificationInitTaskTest {
    @After
    public void dropPushClients() { // PushManager keeps the first client of a channel for the process
        ReflectionHelpers.setField(PushManager.getInstance(), "pushClientMap", new HashMap<>());
    }

    @Test
    public void dataPushAppliesLogUploadConfig() {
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
        // as PushManager hands a message in to the callback of its module
        IMsgCallback callback = PushManager.getInstance().getCallbackForData(message);
        callback.handleData(message);

        assertEquals("u1", LiveLogManager.getUserId());
        assertEquals("debug", LogUploadTaskQueue.getInstance()
                .getUploadRecord(LogUploadTaskQueue.ACTIVE_REPORT_PREFIX + 7).uploadConfigs.getLogLevel());
    }
}
