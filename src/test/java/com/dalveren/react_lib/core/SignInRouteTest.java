package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dalveren.bke.lib.superrouter.bean.SuperRouterIdentifier;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterOptions;
import com.dalveren.bke.lib.superrouter.constants.SuperRouterConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A route that needs sign-in waits on the navigate bridge; when the login pages close, its page opens. */
@RunWith(RobolectricTestRunner.class)
public class SignInRouteTest {
    private static final String PAGE = "id.co.zennevik.digitalbank.carousel.CarouselActivity";

    @Test
    public void signInRouteOpensAfterLogin() {
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().init(app, app, false, "test", false);
        StorageManager2.getInstance().initMmkv();
        ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
        AppEnvHandler env = new AppEnvHandler();
        env.envType = -1;
        env.selectedHost = "https://bank.test/";
        AdapterCore.adaptAppEnv(env);
        new AppDelegate().registerNullSafe(); // the start's super-router setup, with RnNavigationBridge
        SuperRouterOptions options = new SuperRouterOptions();
        options.login = true;
        SuperRouterManager.getInstance().registerRoute(new SuperRouterModel("card", "/limit", new SuperRouterIdentifier(
                SuperRouterConstants.RouteTypes.nativeType, SuperRouterConstants.RouteTypes.pageType, "/user/carousel", options, ""), ""));
        new AppDelegate().registerRoutes(); // the start's route table

        String[] result = new String[1];
        SuperRouterManager.getInstance().navigate("https://bank.test/card/limit?from=card", new LoadCallback() {
            @Override public void onSuccess(String link, String how) { result[0] = how; }
            @Override public void onFailure(String link, int code) { result[0] = "failed " + code; }
        });
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNotEquals(PAGE, i.getComponent() == null ? null : i.getComponent().getClassName());
        }

        // the login pages close over the page that asked: MainDelegate reports the signed-in result
        Activity asking = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getInstance().addActivity(asking);
        AppManager.getInstance().setHomeClass(Activity.class);
        MainDelegate.getInstance().beforeDismiss(new Placeholder6());

        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(PAGE, page.getComponent().getClassName());
        assertEquals("card", page.getStringExtra("from"));
        assertEquals("navigate_by_processor", result[0]);
    }
}
