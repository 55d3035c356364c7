package com.dalveren.addon.periodicevent.bridge.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalveren.addon.periodicevent.impl.PeriodicEventProvider;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.LiveChatPackages;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.ReactPackages;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.tencent.mmkv.MMKV;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GAPeriodicEvent from the app's React host: JS starts a periodic event, gets it emitted, stops it. */
@RunWith(RobolectricTestRunner.class)
public class RNPeriodicEventModuleTest {
  @Test
  public void startEmitStop() throws Exception {
    ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
    MMKV.initialize(RuntimeEnvironment.getApplication());
    List<String> events = new CopyOnWriteArrayList<>();
    List<Object> answers = new CopyOnWriteArrayList<>();
    ReactApplicationContext ctx = new ReactApplicationContext(RuntimeEnvironment.getApplication()) {
      @Override
      public <T extends JavaScriptModule> T getJSModule(Class<T> c) {
        return c.cast(Proxy.newProxyInstance(c.getClassLoader(), new Class[]{c}, (p, m, a) -> events.add(String.valueOf(a[0]))));
      }
    };
    RNPeriodicEventModule module = null;
    for (NativeModule m : ReactPackages.getPackages().stream().filter(p -> p instanceof LiveChatPackages).findFirst().get().createNativeModules(ctx)) {
      if (m.getName().equals("GAPeriodicEvent")) module = (RNPeriodicEventModule) m;
    }
    MMKV store = MMKV.mmkvWithID("DataStorePeriodicEventModule");
    module.startPeriodicEvent("{\"eventName\":\"tick\",\"intervalTime\":1}", new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected")));
    assertTrue(store.decodeBool(PeriodicEventProvider.DISABLE_SELF_KILL_KEY));
    module.startPeriodicEvent("{\"eventName\":\"bad\",\"intervalTime\":0}", new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected")));
    for (int i = 0; i < 300 && events.size() < 2; i++) Thread.sleep(10);
    module.stopPeriodicEvent("{\"eventName\":\"tick\"}", new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected")));
    assertEquals("[tick, tick]", events.subList(0, 2).toString());
    assertTrue(answers.toString(), answers.get(0).toString().contains("\"code\":0") && answers.get(1).toString().contains("\"code\":1") && answers.get(2).toString().contains("\"code\":0"));
    assertFalse(store.decodeBool(PeriodicEventProvider.DISABLE_SELF_KILL_KEY));
  }
}
