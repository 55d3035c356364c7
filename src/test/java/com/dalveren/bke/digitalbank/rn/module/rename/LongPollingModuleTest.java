package com.dalveren.bke.digitalbank.rn.module.rename;

import static org.junit.Assert.assertEquals;

import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.AppReactPackage;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.LongPollingManager;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.ReactContextProvider;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GALongPoll from the app's package list: JS subscribes a biz key to the long-polling feed and drops it. */
@RunWith(RobolectricTestRunner.class)
public class LongPollingModuleTest {

  @Test
  public void registersAndUnregistersBizKeyScenes() throws Exception {
    AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
    ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
    AdapterCore.adaptReact(new ReactContextProvider());
    LongPollingModule module = null;
    for (NativeModule m : new AppReactPackage().createNativeModules(new ReactApplicationContext(RuntimeEnvironment.getApplication()))) {
      if (m instanceof LongPollingModule) module = (LongPollingModule) m;
    }
    LongPollingManager manager = LongPollingManager.getInstance();
    int before = manager.getSceneCount();
    List<Object> answers = new ArrayList<>();
    module.registerBizKey("", p(answers));
    module.registerBizKey("transferStatus", p(answers));
    int registered = manager.getSceneCount();
    module.unregisterBizKey("transferStatus", p(answers));
    module.unregisterBizKey(null, p(answers));
    assertEquals(before + 1, registered);
    assertEquals(before, manager.getSceneCount());
    List<Boolean> success = new ArrayList<>();
    for (Object a : answers) success.add(new JSONObject((String) a).getBoolean(LongPollingModule.KEY_SUCCESS));
    assertEquals("[false, true, true, false]", success.toString());
  }

  private static PromiseImpl p(List<Object> answers) {
    return new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected"));
  }
}
