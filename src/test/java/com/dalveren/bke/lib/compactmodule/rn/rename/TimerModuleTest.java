package com.dalveren.bke.lib.compactmodule.rn.rename;

import static org.junit.Assert.assertEquals;

import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.DeviceInfoUtils;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ReactApi;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GACountDownTimer from the app's module list: JS starts a scene's countdown, bad options are refused, cancel answers once. */
@RunWith(RobolectricTestRunner.class)
public class TimerModuleTest {
    final List<Object> answers = new ArrayList<>();

    PromiseImpl promise() { // a JS call's promise answers once
        return new PromiseImpl(args -> answers.add(args[0]), args -> answers.add("rejected"));
    }

    @Test
    public void sceneCountdownStartsAndCancelsOnce() {
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
        ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
        TimerModule timer = null;
        for (NativeModule m : DeviceInfoUtils.createNativeModules(new ReactApplicationContext(RuntimeEnvironment.getApplication()))) {
            if (m.getName().equals("GACountDownTimer")) timer = (TimerModule) m;
        }
        timer.start("{\"scene\":\"otp\",\"millisInFuture\":60000,\"countDownInterval\":1000}", promise());
        timer.start("{\"scene\":\"otp\",\"countDownInterval\":50}", promise()); // interval under 100 ms
        timer.cancel("otp", promise());
        timer.cancel("otp", promise());
        timer.cancelAll(promise());
        assertEquals("[true, false, true, false, false]", answers.toString());
    }
}
