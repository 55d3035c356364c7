package com.dalveren.addon.location.bridge.react;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.LiveChatPackages;
import com.dalveren.react_lib.core.PermissionProvider;
import com.dalveren.react_lib.core.ReactApi;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GALocation from the live chat's packages: JS asks for a location, the permission is refused, the promise answers without one. */
@RunWith(RobolectricTestRunner.class)
public class RNLocationModuleTest {
  public static class Host extends Activity implements IReactHost {
    private final Map<String, ReactBaseModuleHelper> helpers = new HashMap<>();
    @Override public Activity getContext() { return this; }
    @Override public int getReactTag() { return 7; }
    @Override public ReactBaseModuleHelper getHelper(String module) { return helpers.get(module); }
    @Override public void putHelper(String module, ReactBaseModuleHelper helper) { helpers.put(module, helper); }
  }

  @Test
  public void refusedPermissionAnswersNoLocation() {
    ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
    ReactApplicationContext ctx = new ReactApplicationContext(RuntimeEnvironment.getApplication());
    RNLocationModule module = null;
    for (NativeModule m : new LiveChatPackages().createNativeModules(ctx)) if (m instanceof RNLocationModule) module = (RNLocationModule) m;
    Host host = Robolectric.buildActivity(Host.class).setup().get();
    ctx.onHostResume(host);
    List<Object> answers = new ArrayList<>();
    module.getLocation(7, "{\"needPermission\":true}", new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected")));
    shadowOf(Looper.getMainLooper()).idle();
    PermissionProvider.Companion.getDefaultInstance().onRequestPermissionsResult(host, 0x5C5,
        new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {PackageManager.PERMISSION_DENIED});
    assertEquals(1, answers.size());
    assertEquals("{\"status\":0,\"latitude\":0.0,\"longitude\":0.0,\"error\":4101}", answers.get(0).toString());
  }

  @Test
  public void callForAnotherPageAnswersNoLocation() {
    ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
    ReactApplicationContext ctx = new ReactApplicationContext(RuntimeEnvironment.getApplication());
    RNLocationModule module = null;
    for (NativeModule m : new LiveChatPackages().createNativeModules(ctx)) if (m instanceof RNLocationModule) module = (RNLocationModule) m;
    ctx.onHostResume(Robolectric.buildActivity(Host.class).setup().get());
    List<Object> answers = new ArrayList<>();
    module.getLocation(8, "{\"needPermission\":true}", new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected")));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, answers.size());
    assertEquals("{\"status\":0,\"latitude\":0.0,\"longitude\":0.0,\"error\":4101}", answers.get(0).toString());
  }
}
