package com.dalveren.bke.lib.compactmodule.rn.rename;

import static org.junit.Assert.assertEquals;

import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.AppReactPackage;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.ReactContextProvider;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GACountDownTimer from the app's package list: JS starts and cancels a scene's countdown. */
@RunWith(RobolectricTestRunner.class)
public class TimerModuleTest {

  @Test
  public void startsChecksAndCancelsSceneTimers() {
    AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
    ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
    AdapterCore.adaptReact(new ReactContextProvider());
    TimerModule timer = null;
    for (NativeModule m : new AppReactPackage().createNativeModules(new ReactApplicationContext(RuntimeEnvironment.getApplication()))) {
      if ("GACountDownTimer".equals(m.getName())) timer = (TimerModule) m;
    }
    List<Object> answers = new ArrayList<>();
    timer.cancelAll(p(answers));
    timer.start("{\"scene\":\"otp\",\"millisInFuture\":60000,\"countDownInterval\":50}", p(answers));
    timer.start("not json", p(answers));
    timer.start("{\"scene\":\"otp\",\"millisInFuture\":60000,\"countDownInterval\":1000}", p(answers));
    timer.cancel("otp", p(answers));
    timer.cancel("otp", p(answers));
    assertEquals("[false, false, false, true, true, false]", answers.toString());
  }

  private static PromiseImpl p(List<Object> answers) {
    return new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected"));
  }
}
