package id.co.zennevik.digitalbank.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.dalveren.bke.lib.superrouter.bean.SuperRouterIdentifier;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterOptions;
import com.dalveren.bke.lib.superrouter.constants.SuperRouterConstants;

import com.dalveren.bke.digitalbank.container.base.config.BizBaseConfig;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppDelegate;
import com.dalveren.react_lib.core.AppEnvHandler;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.ConfigManager;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.StorageManager2;
import com.dalveren.react_lib.core.SuperRouterManager;

import org.junit.After;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * With the super router switched off by the high config, a deep link opened through ProxyActivity
 * goes to the router and the proxy closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ProxyActivityTest {
    private static final String PAGE = "id.co.zennevik.digitalbank.carousel.CarouselActivity";

    private static void superRouter(boolean enabled) {
        HighConfigResp config = new HighConfigResp();
        config.bankingRouteConfig.enabled = enabled;
        ConfigManager.getInstance().highConfig = config;
        BizBaseConfig.initSuperRouterEnabled();
    }

    @After
    public void restore() {
        superRouter(true);
        ConfigManager.getInstance().highConfig = null;
    }

    private Intent open(String link) {
        ActivityController<ProxyActivity> c = Robolectric.buildActivity(ProxyActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link)).putExtra("from", "link")).setup();
        assertTrue(c.get().isFinishing());
        return shadowOf(c.get()).getNextStartedActivity();
    }

    @Test
    public void routedLinkOpensItsPage() {
        superRouter(false);
        new AppDelegate().registerRoutes(); // the start's route table

        Intent page = open("bank://app/user/carousel?x=1");
        assertEquals(PAGE, page.getComponent().getClassName());
        assertEquals("link", page.getStringExtra("from"));
    }

    @Test
    public void universalLinkOpensItsRouteThroughTheSuperRouter() {
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().init(app, app, false, "test", false);
        StorageManager2.getInstance().initMmkv();
        ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
        AppEnvHandler env = new AppEnvHandler();
        env.envType = -1;
        env.selectedHost = "https://bank.test/";
        AdapterCore.adaptAppEnv(env);
        new AppDelegate().registerNullSafe(); // the start's super-router setup
        SuperRouterManager.getInstance().registerRoute(new SuperRouterModel("pay", "/qr", new SuperRouterIdentifier(
                SuperRouterConstants.RouteTypes.nativeType, SuperRouterConstants.RouteTypes.pageType, "/user/carousel",
                new SuperRouterOptions(), ""), ""));
        new AppDelegate().registerRoutes(); // the start's route table
        AppManager.getInstance().activityStack = null; // pages earlier tests left open belong to other app instances

        Intent page = open("https://bank.test/pay/qr?from=qr");
        assertEquals(PAGE, page.getComponent().getClassName());
        assertEquals("qr", page.getStringExtra("from"));
    }
}
