package com.dalveren.bke.biz.user.multirn.rename.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.dalveren.bke.biz.user.rn.ui.verify.otp.DBOTPVerifyView;
import com.dalveren.bke.biz.user.rn.ui.verify.pin.DBPINVerifyView;
import com.dalveren.bke.digitalbank.container.user.rn.ui.verify.pin.DBPinVerifyViewImpl;
import com.dalveren.bke.biz.user.rn.ui.verify.pin.IDBPinVerifyView;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.CustomReactPackage;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.ReactContextProvider;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.ReactChoreographer;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.facebook.react.uimanager.events.EventDispatcherProvider;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The OTP and PIN verify views as the app's package list gives them to React: the typed code, a resend and the forgot link reach JS as events of the view. */
@RunWith(RobolectricTestRunner.class)
public class VerifyViewManagersTest {
  static final List<Event<?>> sent = new ArrayList<>();

  static class Ctx extends ReactApplicationContext implements EventDispatcherProvider {
    Ctx() { super(RuntimeEnvironment.getApplication()); }
    @Override public boolean isBridgeless() { return true; }
    @Override public EventDispatcher getEventDispatcher() {
      return (EventDispatcher) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{EventDispatcher.class},
          (p, m, a) -> { if (m.getName().equals("dispatchEvent")) sent.add((Event<?>) a[0]); return null; });
    }
  }

  @Test
  public void verifyViewsSendTheirEventsToJs() {
    AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
    ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
    AdapterCore.adaptReact(new ReactContextProvider());
    ServiceLocator2.getInstance().register(IDBPinVerifyView.class, new DBPinVerifyViewImpl());
    ReactChoreographer.initialize(); // done by the React host at start
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    Ctx react = new Ctx();
    DBOTPVerifyViewManager otpManager = null;
    DBPINVerifyViewManager pinManager = null;
    for (ViewManager vm : new CustomReactPackage().createViewManagers(react)) {
      if (vm instanceof DBOTPVerifyViewManager) otpManager = (DBOTPVerifyViewManager) vm;
      if (vm instanceof DBPINVerifyViewManager) pinManager = (DBPINVerifyViewManager) vm;
    }
    ThemedReactContext themed = new ThemedReactContext(react, activity);
    DBOTPVerifyView otp = otpManager.createViewInstance(themed);
    otp.setId(11);
    activity.setContentView(otp);
    for (String d : new String[] {"4", "0", "2", "9", "1", "7"}) click(otp.findViewById(R.id.keyboardView), d);
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    otp.findViewById(R.id.bt_resend_des).performClick();

    DBPINVerifyView pin = pinManager.createViewInstance(themed);
    pin.setId(12);
    activity.setContentView(pin);
    pinManager.setTransformText(pin, "Forgot PIN?");
    pin.findViewById(R.id.tv_forgot).performClick();

    List<String> seen = new ArrayList<>();
    for (Event<?> e : sent) {
      e.dispatch((RCTEventEmitter) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{RCTEventEmitter.class},
          (p, m, a) -> { if (m.getName().equals("receiveEvent")) seen.add(a[0] + ":" + ((ReadableMap) a[2]).toHashMap().values()); return null; }));
    }
    assertTrue(seen.toString(), seen.contains("11:[402917]"));
    assertTrue(seen.toString(), seen.contains("11:[]"));
    assertEquals(seen.toString(), "12:[]", seen.get(seen.size() - 1));
  }

  private static void click(View root, String label) {
    if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
      root.performClick();
    } else if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) click(((ViewGroup) root).getChildAt(i), label);
    }
  }
}
