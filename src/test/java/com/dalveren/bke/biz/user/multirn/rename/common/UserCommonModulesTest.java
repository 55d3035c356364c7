package com.dalveren.bke.biz.user.multirn.rename.common;

import static org.junit.Assert.assertEquals;

import com.dalveren.bke.biz.user.multirn.rename.login.LoginModule;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.AppReactPackage;
import com.dalveren.react_lib.core.BeforeDismissEvent;
import com.dalveren.react_lib.core.EventBus2;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.ReactContextProvider;
import com.dalveren.react_lib.core.Subscribe;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GALogin, GAPinInfo and GASecurity from the app's package list, called as JS calls them. */
@RunWith(RobolectricTestRunner.class)
public class UserCommonModulesTest {
  private final List<Object> events = new ArrayList<>();

  @Subscribe
  public void onEvent(BeforeDismissEvent e) {
    events.add(e);
  }

  @Test
  public void loginDismissPinAccountAndPinCheck() {
    AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
    ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
    AdapterCore.adaptReact(new ReactContextProvider());
    LoginModule login = null;
    PinEncryptModule pin = null;
    SecurityModule security = null;
    for (NativeModule m : new AppReactPackage().createNativeModules(new ReactApplicationContext(RuntimeEnvironment.getApplication()))) {
      if (m instanceof LoginModule) login = (LoginModule) m;
      if (m instanceof PinEncryptModule) pin = (PinEncryptModule) m;
      if (m instanceof SecurityModule) security = (SecurityModule) m;
    }
    List<Object> answers = new ArrayList<>();
    String card = CardNumber.getCardNum();
    EventBus2.getInstance().register(this);
    try {
      login.beforeDismiss(p(answers));
      pin.setBaseAcctNo("1234567890", p(answers));
      pin.setBaseAcctNo("", p(answers));
      assertEquals("1234567890", CardNumber.getCardNum());
      security.checkPin("", p(answers));
      security.checkPin("not json", p(answers));
    } finally {
      EventBus2.getInstance().unregister(this);
      CardNumber.setCardNum(card);
    }
    assertEquals(1, events.size());
    assertEquals("[true, true, true, {}, {}]", answers.toString());
  }

  @Test
  public void pinEncryptionOfAnEmptyInputStillAnswersJs() {
    AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
    PinEncryptModule pin = new PinEncryptModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
    List<Object> answers = new ArrayList<>();
    pin.encryptPin("", p(answers));
    assertEquals(1, answers.size());
  }

  private static PromiseImpl p(List<Object> answers) {
    return new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected"));
  }
}
