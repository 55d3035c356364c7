package com.dalveren.bke.lib.superrouter.rename.module;

import static org.junit.Assert.assertEquals;

import com.dalveren.bke.digitalbank.superrouter.handler.SuperRouterHandler;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.AppReactPackage;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.ReactContextProvider;
import com.dalveren.react_lib.core.SuperRouterHandler2;
import com.dalveren.react_lib.core.SuperRouterManager;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GASuperRouter from the app's package list: a route JS registers then matches its link; bad JSON and unknown callbacks are answered. */
@RunWith(RobolectricTestRunner.class)
public class SuperRouterModuleTest {

  @Test
  public void registeredRouteMatchesItsLink() {
    AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
    ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
    AdapterCore.adaptReact(new ReactContextProvider());
    SuperRouterModule module = null;
    for (NativeModule m : new AppReactPackage().createNativeModules(new ReactApplicationContext(RuntimeEnvironment.getApplication()))) {
      if (m instanceof SuperRouterModule) module = (SuperRouterModule) m;
    }
    SuperRouterManager router = SuperRouterManager.getInstance();
    SuperRouterHandler2 handler = router.getSuperRouterHandler();
    router.setSuperRouterHandler(new SuperRouterHandler());
    String link = "bketest://open/app/testmod/pay";
    List<Object> answers = new ArrayList<>();
    try {
      module.canMatchingByRoute(link, p(answers));
      module.registerRoute("{\"module\":\"/testmod\",\"pattern\":\"pay\",\"identifier\":{\"platform\":\"native\",\"type\":\"page\",\"path\":\"/pay\"}}", p(answers));
      module.canMatchingByRoute(link, p(answers));
      module.registerRoute("not json", p(answers));
      module.actionFinish("no-such-id", "ok", p(answers));
      assertEquals("", module.getConstants().get("routePrefix"));
    } finally {
      router.routes.remove("testmod/pay");
      router.setSuperRouterHandler(handler);
    }
    assertEquals("[{\"result\":false}, true, {\"result\":true}, rejected, callbackId is invalid or rn action not invoked by rn]", answers.toString());
  }

  private static PromiseImpl p(List<Object> answers) {
    return new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected"));
  }
}
