package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.lib.cmd.CommandManager;
import com.dalveren.bke.lib.commonui.widget.LoadingDialog;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.react.sdk.bridge.modules.ui.navigate.NavigateHelper;

import id.co.zennevik.digitalbank.react.DbBaseReactActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** After the app's start, the pages' own route paths open them through the app's router; a jump to a path in no table fails its strategy. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class, instrumentedPackages = "com.dalveren.bke.digitalbank") // StartTest's sandbox: the app's start
public class StartRouteTableTest {

    @After
    public void dropTheAppsCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    private static List<String> jump(String target) {
        CmdRequest request = new CmdRequest();
        request.id = "1";
        request.cmd = StringDecoder.applyKey("1C021B06", "vwvvwvvvw"); // the jump command AppDelegate.registerCommands registers
        request.args = Map.of("target", target);
        BizError strategy = new BizError();
        strategy.commands = new CmdRequest[]{request};
        List<String> events = new ArrayList<>();
        CommandManager.getInstance().executeStrategy(strategy, new CommandManager.ExecuteCallback() {
            @Override public void onBeforeExecute(BizError s) { events.add("before"); }
            @Override public void onAfterExecute(BizError s) { events.add("after"); }
            @Override public void onFail() { events.add("fail"); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return events;
    }

    @Test
    public void pagePathsOpenTheirPagesAndAnUnknownPathFails() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, String> pages = Map.of(
                "/app/main", "id.co.zennevik.digitalbank.main.MainActivity",
                "/user/login", "id.co.zennevik.digitalbank.login.BackPressListener",
                "/user/carousel", "id.co.zennevik.digitalbank.carousel.CarouselActivity",
                "/user/verifycode", "id.co.zennevik.digitalbank.verifycode.VerifyCodeActivity",
                "/user/entermobilenumber", "id.co.zennevik.digitalbank.phone.PhoneNumActivity",
                "/user/pdfpreview", "id.co.zennevik.digitalbank.pdfpreview.PdfPreviewActivity",
                "/me/address_proof", "id.co.zennevik.digitalbank.ekyc.EKycPoraActivity");
        for (Map.Entry<String, String> page : pages.entrySet()) {
            AdapterCore.getRouter().navigate(app, page.getKey(), null);
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(page.getKey(), page.getValue(), started == null ? null : started.getComponent().getClassName());
        }

        Robolectric.buildActivity(Activity.class).setup(); // a page on top, as the jump command asks
        assertEquals(List.of("before", "after"), jump("/user/carousel"));
        assertEquals(pages.get("/user/carousel"), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(List.of("before", "fail"), jump("/user/no_such_page"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The account pages that read the user open on the app's own user manager and its user store. */
    @Test
    public void loginAndFacialUserInfoOpenOnTheAppsOwnUserStore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowChoreographer.setPaused(true); // the started React UI queue asks for every next frame
        shadowOf(Looper.getMainLooper()).idle();
        // the start's hosts stay hidden: the API host is a loopback stand-in; the loading animation the start names is
        // hidden text that names no asset here, so the loading dialog keeps its layout's own
        LoadingDialog.setUiDelegate(null);
        try (UserApiStandIn api = new UserApiStandIn()) {
            NetManager.init(new OkHttpClientConfig.Builder().setBaseUrl(api.getBaseUrl()).setAllowHttp(true).build());
            for (String path : List.of("/user/login", "/user/facial_user_info")) {
                AdapterCore.getRouter().navigate(app, path, null);
                Intent started = shadowOf(app).getNextStartedActivity();
                Class<? extends Activity> page = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                assertFalse(path, Robolectric.buildActivity(page, started).setup().get().isFinishing());
            }
        }
    }

    /** React pages open the @Route pages by path; a React key still opens the React page, an unknown path the no-page toast. */
    @Test
    public void reactPagesOpenTheRoutePagesByPath() {
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReactSDKEnvironment.get().push(activity, "/user/login");
        assertEquals("id.co.zennevik.digitalbank.login.BackPressListener", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        new NavigateHelper(ReactSDKEnvironment.get().getNavigator(), DbBaseReactActivity.class).navigateAppRL(activity, "/user/onetimepassword", null);
        assertEquals("id.co.zennevik.digitalbank.otp.OneTimePasswordActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ReactSDKEnvironment.get().push(activity, "bank/Home");
        assertEquals(DbBaseReactActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ReactSDKEnvironment.get().push(activity, "/user/no_such_page");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Feature not available", ShadowToast.getTextOfLatestToast());
    }
}
