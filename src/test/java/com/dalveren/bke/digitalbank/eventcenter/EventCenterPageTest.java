package com.dalveren.bke.digitalbank.eventcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.user.implement.UserManagerImpl;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.react_lib.core.AppDelegate;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.ConfigManager;
import com.dalveren.react_lib.core.EventCenterManager;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.ServiceLocator2;

import id.co.zennevik.digitalbank.status.StatusActivity;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventCenterPageTest {

    /** The start's event-center step (config on) registers the page callbacks: a resumed page becomes the current page. */
    @Test
    public void resumedPageBecomesCurrentPage() {
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().attach(app, app);
        MMKV.initialize(app);
        ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
        ServiceLocator2.getInstance().register(IUserManager.class, new UserManagerImpl());
        ConfigManager.getInstance().highConfig = new HighConfigResp();
        AppDelegate.runEventCenterInit(new AppDelegate());
        assertTrue(EventCenterManager.getInstance().isRunning());
        Robolectric.buildActivity(StatusActivity.class).setup();
        assertEquals(EventCenterActivityLifecycleCallbacks.ACTIVITY_NAMES.get(StatusActivity.class.getCanonicalName()),
                EventCenterManager.getInstance().getSessionId());
    }
}
