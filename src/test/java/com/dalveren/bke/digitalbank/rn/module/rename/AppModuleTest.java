package com.dalveren.bke.digitalbank.rn.module.rename;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.WindowManager;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app module from the app's package list: JS bans screenshots of the page on show and lifts the ban. */
@RunWith(RobolectricTestRunner.class)
public class AppModuleTest {

  @Test
  public void banAndUnbanScreenToggleSecureFlag() {
    AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
    ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
    AdapterCore.adaptReact(new ReactContextProvider());
    ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
    AppModule module = null;
    for (NativeModule m : new AppReactPackage().createNativeModules(context)) {
      if (m instanceof AppModule) module = (AppModule) m;
    }
    Activity page = Robolectric.buildActivity(Activity.class).setup().get();
    context.onHostResume(page);
    List<Object> answers = new ArrayList<>();
    module.banScreen(p(answers));
    int banned = page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE;
    module.unbanScreen(p(answers));
    assertEquals(WindowManager.LayoutParams.FLAG_SECURE, banned);
    assertEquals(0, page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
    assertEquals("[true, true]", answers.toString());
  }

  private static PromiseImpl p(List<Object> answers) {
    return new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected"));
  }
}
