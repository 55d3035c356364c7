package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.user.implement.UserManagerImpl;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterIdentifier;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterOptions;
import com.dalveren.bke.lib.superrouter.constants.SuperRouterConstants;

import id.co.zennevik.digitalbank.senhshs.VerificationSession;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Native router models go to the first matching handler, registered in AppDelegate.registerNullSafe's order. */
@RunWith(RobolectricTestRunner.class)
public class SuperRouterNativeActionsTest {
    private static final String PAGE = "id.co.zennevik.digitalbank.carousel.CarouselActivity";
    private Application app;
    private SuperRouterManager router;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().init(app, app, false, "test", false);
        router = new SuperRouterManager()
                .registerNativeActionHandler(new OpenPageHandler())
                .registerNativeActionHandler(new PageActionHandler())
                .registerNativeActionHandler(new BindShopeeHandler())
                .registerNativeActionHandler(new CampaignReferralHandler())
                .registerNativeActionHandler(new LinkShopeeHandler())
                .registerNativeActionHandler(new DefaultDeeplinkHandler())
                .registerNativeActionHandler(new VerificationSessionHandler())
                .registerNativeActionHandler(new OpenAppDeeplinkHandler());
        new AppDelegate().registerRoutes(); // the start's route table
    }

    private static SuperRouterModel nativeModel(String type, String path) {
        SuperRouterIdentifier id = new SuperRouterIdentifier(SuperRouterConstants.RouteTypes.nativeType, type, path,
                new SuperRouterOptions(), "");
        id.config = Map.of("from", "push");
        return new SuperRouterModel("m", "/p", id, "");
    }

    @Test
    public void nativePageOpensWithItsConfig() {
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getInstance().addActivity(top); // as the lifecycle monitor records created pages
        assertTrue(router.handleNativeAction(nativeModel(SuperRouterConstants.RouteTypes.pageType, "/user/carousel")));
        AppManager.getInstance().removeActivity(top);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PAGE, started.getComponent().getClassName());
        assertEquals("push", started.getStringExtra("from"));
    }

    @Test
    public void unknownLinkIsNotHandled() {
        assertFalse(router.handleNativeAction(nativeModel(SuperRouterConstants.RouteTypes.pageType, "/nowhere")));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void nativeActionOpensThePageThatDoesIt() {
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getInstance().addActivity(top);
        assertTrue(router.handleNativeAction(nativeModel(SuperRouterConstants.RouteTypes.actionType, "/user/carousel")));
        AppManager.getInstance().removeActivity(top);
        assertEquals(PAGE, shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openAppLinkIsTakenWithoutOpeningAPage() {
        SuperRouterModel model = new SuperRouterModel(OpenAppDeeplinkHandler.MODULE_NAME, "", new SuperRouterIdentifier(), "");
        assertTrue(router.handleNativeAction(model));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void campaignReferralKeepsTheCodeForASignedOutUser() {
        ServiceLocator2.getInstance().register(IUserManager.class, new UserManagerImpl());
        AdapterCore.adaptRouter(new RouterModule()); // as BkeApplication adapts it
        SuperRouterModel model = new SuperRouterModel(CampaignReferralHandler.MODULE, "/" + CampaignReferralHandler.PATTERN,
                new SuperRouterIdentifier(SuperRouterConstants.RouteTypes.nativeType, SuperRouterConstants.RouteTypes.pageType, "",
                        new SuperRouterOptions(), ""), "");
        model.identifier.config = new HashMap<>(Map.of(CampaignReferralHandler.REFERRAL_CODE_KEY, "R42"));
        model.context = new WeakReference<>(Robolectric.buildActivity(Activity.class).setup().get());

        assertTrue(router.handleNativeAction(model));
        assertEquals("R42", InstallReferrerUtil.seabankReferralValue);
    }

    @Test
    public void verificationSessionLinkOpensTheSessionPage() {
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getInstance().addActivity(top);
        assertTrue(router.handleNativeAction(nativeModel(SuperRouterConstants.RouteTypes.pageType,
                StringDecoder.applyKey("59000412075A1016141F141B280310041E111F1616031C1A18", "vuwwuuvww"))));
        AppManager.getInstance().removeActivity(top);
        assertEquals(VerificationSession.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void defaultLinkRoutesTheOpeningScreensOwnLink() {
        SuperRouterModel model = new SuperRouterModel(DefaultDeeplinkHandler.MODULE_PRIMARY, "", new SuperRouterIdentifier(
                SuperRouterConstants.RouteTypes.nativeType, SuperRouterConstants.RouteTypes.pageType, "", new SuperRouterOptions(), ""), "");
        Activity opener = Robolectric.buildActivity(Activity.class, new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse("bank://app/user/carousel")).putExtra("from", "link")).setup().get();
        model.context = new WeakReference<>(opener);
        assertTrue(router.handleNativeAction(model));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(PAGE, page.getComponent().getClassName());
        assertEquals("link", page.getStringExtra("from"));
    }
}
