package com.dalveren.bke.lib.react.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.dalveren.bke.lib.react.ReactManager;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.react.communication.ReactRemoteCommunicateManager;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ReactApi;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The RN environment's preload binds the declared ReactService; a page-state query goes through it. */
@RunWith(RobolectricTestRunner.class)
public class ReactServiceTest {

    @Test
    public void livingPageQueryIsAnsweredByTheService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ReactService.class);
        assertNotNull(app.getPackageManager().resolveService(intent, 0));
        // the system would hand the service's binder to the binding client
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ReactService.class),
                Robolectric.buildService(ReactService.class, intent).create().get().onBind(intent));
        AppProxy.getInstance().init(app, app, false, "test", false);
        ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
        ReactSDKEnvironment.get().init(app, ReactManager.getInstance());

        AtomicReference<Boolean> living = new AtomicReference<>();
        ReactRemoteCommunicateManager.get().hasLivingReactPage(living::set);
        for (int i = 0; i < 100 && living.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(Boolean.FALSE, living.get());
    }
}
