package com.dalveren.addon.authentication.bridge.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import com.dalveren.bke.biz.base.rn.IRnActivity;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.user.implement.UserManagerImpl;
import com.dalveren.bke.digitalbank.container.base.rn.DBBaseRnActivityImpl;
import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.LoginDelegate;
import com.dalveren.react_lib.core.LiveChatPackages;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.ReactInstance;
import com.dalveren.react_lib.core.ReactPackages;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.sz.livechat.addon.authentication.proto.LoginRequest;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import id.co.zennevik.digitalbank.react.DbBaseReactActivity;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The RN live chat's GALogin (RNLoginPackageFactory in the host's LiveChatPackages): a login call for this page reaches the chat's login provider through the page's helper; another page's tag or no params do not. */
@RunWith(RobolectricTestRunner.class)
public class RNLoginModuleTest {
  @Test
  public void loginForThisPageOnly() {
    AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
    ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
    ReactSDK.init(RuntimeEnvironment.getApplication(), false);
    ReactSDK.setReactInstanceManagerImpl((ReactInstance) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ReactInstance.class}, (o, m, a) -> null));
    ServiceLocator2.getInstance().register(IRnActivity.class, new DBBaseRnActivityImpl());
    if (ServiceLocator2.getInstance().get(IUserManager.class) == null) ServiceLocator2.getInstance().register(IUserManager.class, new UserManagerImpl());
    ActivityController<DbBaseReactActivity> opened = Robolectric.buildActivity(DbBaseReactActivity.class).setup();
    DbBaseReactActivity page = opened.get();
    ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
    context.onHostResume(page);
    RNLoginModule module = null;
    for (NativeModule m : ReactPackages.getPackages().stream().filter(p -> p instanceof LiveChatPackages).findFirst().get().createNativeModules(context)) {
      if (m instanceof RNLoginModule) module = (RNLoginModule) m;
    }
    PromiseImpl none = new PromiseImpl(a -> {}, a -> {});
    module.showLoginScreen(page.getReactTag() + 1, "{\"hidePopup\":1}", none);
    module.showLoginScreen(page.getReactTag(), "", none);
    assertNull(page.getHelper(RNLoginModule.NAME));
    module.showLoginScreen(page.getReactTag(), "{\"hidePopup\":1,\"redirectPath\":\"/chat\"}", none);
    assertNotNull(page.getHelper(RNLoginModule.NAME));
    module.logout(page.getReactTag(), null, none);
    opened.pause().stop().destroy();
  }

  @Test
  public void everyCallAnswersItsPromise() {
    ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
    RNLoginModule module = new RNLoginModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()), new LoginDelegate() {
      @Override public boolean isLoggedIn() { return false; }
      @Override public void logout() {}
      @Override public void login(Activity activity, LoginRequest request) {}
    });
    List<Object> answers = new ArrayList<>();
    module.showLoginScreen(7, "{\"hidePopup\":1}", new PromiseImpl(a -> answers.add("resolved"), a -> answers.add("rejected")));
    module.logout(7, null, new PromiseImpl(a -> answers.add("resolved"), a -> answers.add("rejected")));
    assertEquals(Arrays.asList("resolved", "resolved"), answers);
  }
}
