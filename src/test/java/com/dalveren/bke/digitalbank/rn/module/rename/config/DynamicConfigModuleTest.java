package com.dalveren.bke.digitalbank.rn.module.rename.config;

import static org.junit.Assert.assertEquals;

import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.AppReactPackage;
import com.dalveren.react_lib.core.ConfigManager;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.ReactContextProvider;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GADynamicConfig from the app's package list: JS reads config keys, the high config winning over the default one. */
@RunWith(RobolectricTestRunner.class)
public class DynamicConfigModuleTest {

  @Test
  public void highConfigWinsKeyByKey() {
    AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
    ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
    AdapterCore.adaptReact(new ReactContextProvider());
    DynamicConfigModule config = null;
    for (NativeModule m : new AppReactPackage().createNativeModules(new ReactApplicationContext(RuntimeEnvironment.getApplication()))) {
      if (m instanceof DynamicConfigModule) config = (DynamicConfigModule) m;
    }
    ConfigManager.getInstance().saveConfig(0, "{\"limit\":\"5\",\"fee\":\"\"}");
    ConfigManager.getInstance().saveConfig(1, "{\"limit\":\"1\",\"fee\":\"2\"}");
    List<Object> answers = new ArrayList<>();
    config.getConfigureWithKey("limit", p(answers));
    config.getConfigureWithKey("none", p(answers));
    config.getConfigureWithKeys(JavaOnlyArray.of("limit", "fee", 3), p(answers));
    assertEquals("[5, {}, {\"limit\":\"5\",\"fee\":\"2\"}]", answers.toString());
  }

  private static PromiseImpl p(List<Object> answers) {
    return new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected"));
  }
}
