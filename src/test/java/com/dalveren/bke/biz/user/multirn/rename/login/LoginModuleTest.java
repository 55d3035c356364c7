package com.dalveren.bke.biz.user.multirn.rename.login;

import static org.junit.Assert.assertEquals;

import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.BeforeDismissEvent;
import com.dalveren.react_lib.core.DeviceInfoUtils;
import com.dalveren.react_lib.core.EventBus2;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.Subscribe;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** JS's GALogin.beforeDismiss (module from the app's core module list) posts the event and resolves true. */
@RunWith(RobolectricTestRunner.class)
public class LoginModuleTest {
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(BeforeDismissEvent event) {
        events.add(event);
    }

    @Test
    public void beforeDismissPostsTheEvent() {
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
        ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
        LoginModule module = null;
        for (NativeModule m : DeviceInfoUtils.createNativeModules(new ReactApplicationContext(RuntimeEnvironment.getApplication()))) {
            if (m instanceof LoginModule) module = (LoginModule) m;
        }
        List<Object> answers = new ArrayList<>();
        EventBus2.getInstance().register(this);
        try {
            module.beforeDismiss(new PromiseImpl(a -> answers.add(a[0]), a -> answers.add(a[0])));
        } finally {
            EventBus2.getInstance().unregister(this);
        }
        assertEquals(1, events.size());
        assertEquals(Boolean.TRUE, answers.get(0));
    }
}
