package com.dalveren.bke.lib.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.AppUpdateCmdHandler;
import com.dalveren.react_lib.core.BizError;
import com.dalveren.react_lib.core.CmdHandler;
import com.dalveren.react_lib.core.CmdRequest;
import com.dalveren.react_lib.core.EventReportMonitor;
import com.dalveren.react_lib.core.ForceUpdateDialogManager;
import com.dalveren.react_lib.core.JumpCmdHandler;
import com.dalveren.react_lib.core.AppDelegate;
import com.dalveren.react_lib.core.ReportCmdHandler;
import com.dalveren.react_lib.core.SentryReporter2;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.UpdateCallback;

import id.co.zennevik.digitalbank.carousel.CarouselActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jump, report and update commands, registered as AppDelegate.registerCommands registers them. */
@RunWith(RobolectricTestRunner.class)
public class JumpReportUpdateCommandsTest {
    private static final String PAGE = "id.co.zennevik.digitalbank.carousel.CarouselActivity";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().init(app, app, true, "test", false);
    }

    private static void run(String key, CmdHandler handler, Object args) {
        CommandManager.getInstance().register(key, handler);
        CmdRequest request = new CmdRequest();
        request.id = "1";
        request.cmd = key;
        request.args = args;
        BizError strategy = new BizError();
        strategy.commands = new CmdRequest[]{request};
        CommandManager.getInstance().executeStrategy(strategy);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void jumpOpensTargetUnlessItIsTheTopPage() {
        new AppDelegate().registerRoutes(); // the start's route table
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getInstance().addActivity(top); // as the lifecycle monitor records created pages
        String jump = StringDecoder.applyKey("1C021B06", "vwvvwvvvw");
        JumpCmdHandler handler = new JumpCmdHandler(AppDelegate::lookupRouteClass); // as registerCommands builds it

        run(jump, handler, Map.of("target", "/user/carousel"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PAGE, started.getComponent().getClassName());
        AppManager.getInstance().removeActivity(top);

        Activity carousel = Robolectric.buildActivity(CarouselActivity.class).setup().get();
        AppManager.getInstance().addActivity(carousel);
        run(jump, handler, Map.of("target", "/user/carousel"));
        AppManager.getInstance().removeActivity(carousel);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void urgentReportGoesToTheEventReporter() {
        List<String> reported = new ArrayList<>();
        AdapterCore.adaptEventReportMonitor(new EventReportMonitor() {
            @Override
            public void logEventParams(String name, Map<String, String> params) {
                reported.add(name + params);
            }
        });
        run(StringDecoder.applyKey("051206190502", "wwvvwvwwv"), new ReportCmdHandler(new SentryReporter2()),
                Map.of("type", 1, "level", 2, "params", Map.of("scene", "login")));
        assertEquals(List.of(ReportCmdHandler.EVENT_NAME + "{scene=login}"), reported);
    }

    @Test
    public void updateCommandMarksForcedUpdate() {
        ForceUpdateDialogManager.getInstance().forced = false;
        run(StringDecoder.applyKey("020713140310", "wwwuwuvuw"), new AppUpdateCmdHandler(new UpdateCallback()), Map.of("force", true));
        assertTrue(ForceUpdateDialogManager.getInstance().forced);
    }
}
