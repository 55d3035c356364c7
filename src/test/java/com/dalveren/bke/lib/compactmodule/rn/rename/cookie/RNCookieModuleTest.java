package com.dalveren.bke.lib.compactmodule.rn.rename.cookie;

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
import com.facebook.react.modules.network.CookieJarContainer;
import com.facebook.react.modules.network.ForwardingCookieHandler;
import okhttp3.JavaNetCookieJar;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GACookies from the app's package list: JS writes a cookie into the app's cookie jar and reads it back for the host. */
@RunWith(RobolectricTestRunner.class)
public class RNCookieModuleTest {

  @Test
  public void setCookieThenGetCookies() throws Exception {
    AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
    ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
    AdapterCore.adaptReact(new ReactContextProvider());
    RNCookieModule cookies = null;
    for (NativeModule m : new AppReactPackage().createNativeModules(new ReactApplicationContext(RuntimeEnvironment.getApplication()))) {
      if ("GACookies".equals(m.getName())) cookies = (RNCookieModule) m;
    }
    // as React Native's NetworkingModule does when the JS side starts: the shared jar stores in the WebView cookie store
    ((CookieJarContainer) ReactApi.getInstance().getDebugHelper().getCookieJar())
        .setCookieJar(new JavaNetCookieJar(new ForwardingCookieHandler(new ReactApplicationContext(RuntimeEnvironment.getApplication()))));
    List<Object> answers = new ArrayList<>();
    cookies.setCookie("https://bank.example.com/app", "{\"name\":\"sid\",\"value\":\"s1\",\"path\":\"/\"}", p(answers));
    cookies.setCookie("https://bank.example.com/app", "{\"value\":\"nameless\"}", p(answers));
    cookies.setCookie("not a url", "{\"name\":\"a\",\"value\":\"b\"}", p(answers));
    cookies.getCookies("https://bank.example.com/home", p(answers));
    cookies.getCookies("https://other.example.org/", p(answers));
    assertEquals("[{\"status\":1}, {\"status\":0}, {\"status\":0}, {\"sid\":\"s1\"}, {}]", answers.toString());
  }

  private static PromiseImpl p(List<Object> answers) {
    return new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected"));
  }
}
