package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dalveren.bke.biz.user.rn.helper.ICommonInterface;
import com.dalveren.bke.biz.user.ui.ILogin;
import com.dalveren.bke.biz.user.ui.ILoginActivity;
import com.dalveren.bke.biz.user.ui.IPortalActivity;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.user.implement.UserManagerImpl;
import com.dalveren.bke.digitalbank.container.user.implement.LoginImpl;
import com.dalveren.bke.digitalbank.container.user.implement.UserCommonImpl;
import com.dalveren.bke.digitalbank.container.user.ui.LoginActivityImpl;
import com.dalveren.bke.digitalbank.container.user.ui.PortalActivityImpl;
import com.dalveren.bke.digitalbank.container.user.ui.fragment.LoginBaseFragmentImpl;
import com.dalveren.bke.digitalbank.container.user.ui.fragment.LoginNormalFragmentImpl;
import com.dalveren.bke.digitalbank.container.user.viewmodel.PinCodeViewModelImpl;
import com.dalveren.bke.digitalbank.container.user.viewmodel.login.LoginQuickViewModelImpl;
import com.dalveren.bke.digitalbank.container.user.viewmodel.login.LoginViewModelImpl;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterIdentifier;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterOptions;
import com.dalveren.bke.lib.superrouter.constants.SuperRouterConstants;

import id.co.zennevik.digitalbank.login.BackPressListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** On a cold start while signed out, a link to the held module waits; it opens once the login screen shows. */
@RunWith(RobolectricTestRunner.class)
public class LoginDeeplinkInterceptorTest {
    private static final String PAGE = "id.co.zennevik.digitalbank.carousel.CarouselActivity";

    @Test
    public void coldStartLinkOpensAfterTheLoginScreen() {
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().init(app, app, false, "test", false);
        StorageManager2.getInstance().initMmkv();
        ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
        AppEnvHandler env = new AppEnvHandler();
        env.envType = -1;
        env.selectedHost = "https://bank.test/";
        AdapterCore.adaptAppEnv(env);
        new AppDelegate().registerNullSafe(); // the start's super-router setup, with the interceptor
        String module = StringCodec.decode("2539", "uwuwvvuwu"); // the module the interceptor holds
        SuperRouterManager.getInstance().registerRoute(new SuperRouterModel(module, "/qr", new SuperRouterIdentifier(
                SuperRouterConstants.RouteTypes.nativeType, SuperRouterConstants.RouteTypes.pageType, "/user/carousel",
                new SuperRouterOptions(), ""), ""));
        new AppDelegate().registerRoutes(); // the start's route table

        SuperRouterManager.getInstance().navigate("https://bank.test/" + module + "/qr?from=qr", new LoadCallback() {
            @Override public void onSuccess(String link, String how) { }
            @Override public void onFailure(String link, int code) { }
        });
        assertNull(shadowOf(app).getNextStartedActivity());

        // the login screen, wired as LoginScreenTest wires it
        ServiceLocator2 services = ServiceLocator2.getInstance();
        services.register(IUserManager.class, new UserManagerImpl());
        services.register(LoginCallbackBase.class, new LoginBaseFragmentImpl());
        services.register(LoginMenuCallback.class, new LoginNormalFragmentImpl());
        services.register(ILoginActivity.class, new LoginActivityImpl());
        services.register(IPortalActivity.class, new PortalActivityImpl());
        services.register(LoginQuickViewModelContract.class, new LoginQuickViewModelImpl());
        services.register(LoginHostCallback.class, new LoginViewModelImpl());
        services.register(PinCodeCallback.class, new PinCodeViewModelImpl());
        services.register(ILogin.class, new LoginImpl());
        services.register(ICommonInterface.class, new UserCommonImpl());
        ActivityController<BackPressListener> login = Robolectric.buildActivity(BackPressListener.class).create();
        AppManager.getInstance().addActivity(login.get()); // as the app's page monitor records created pages
        login.start().postCreate(null).resume().visible();

        Intent page;
        do {
            page = shadowOf(app).getNextStartedActivity();
        } while (page != null && !PAGE.equals(page.getComponent().getClassName()));
        assertEquals("qr", page.getStringExtra("from"));
        AppManager.getInstance().removeActivity(login.get());
    }
}
