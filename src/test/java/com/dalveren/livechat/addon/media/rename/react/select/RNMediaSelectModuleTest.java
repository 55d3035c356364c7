package com.dalveren.livechat.addon.media.rename.react.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalveren.livechat.mediabridgebank.MediaProvider;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.RNMediaSelectPackage;
import com.dalveren.react_lib.core.ReactApi;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GAMediaSelect from its package over the bank media provider: status of an unknown id, clean-up, a bad request. */
@RunWith(RobolectricTestRunner.class)
public class RNMediaSelectModuleTest {
  @Test
  public void answersFromTheMediaProvider() {
    ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
    ReactApplicationContext ctx = new ReactApplicationContext(RuntimeEnvironment.getApplication()) {
      @Override
      public <T extends JavaScriptModule> T getJSModule(Class<T> c) {
        return c.cast(Proxy.newProxyInstance(c.getClassLoader(), new Class[]{c}, (p, m, a) -> null));
      }
    };
    RNMediaSelectModule module = (RNMediaSelectModule) new RNMediaSelectPackage(MediaProvider.Companion.getInstance(ctx))
        .createPackage().createNativeModules(ctx).get(0);
    assertEquals("GAMediaSelect", module.getName());
    List<Object> answers = new ArrayList<>();
    module.mediaGetStatusWithId(1, "{\"id\":\"v-unknown\"}", new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected")));
    module.mediaCleanUpWithTimestamp(2, "{\"timestamp\":1700000000}", new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected")));
    module.mediaCleanUpWithTimestamp(3, "{\"timestamp\":\"soon\"}", new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected")));
    assertEquals(3, answers.size());
    assertTrue(String.valueOf(answers.get(0)), String.valueOf(answers.get(0)).matches("(?s).*\"error\":1.*find id.*"));
    assertTrue(String.valueOf(answers.get(1)), String.valueOf(answers.get(1)).contains("\"error\":0"));
    assertTrue(String.valueOf(answers.get(2)), String.valueOf(answers.get(2)).contains("\"error\":1"));
  }
}
