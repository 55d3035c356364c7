package com.dalveren.bke.lib.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.BizError;
import com.dalveren.react_lib.core.CmdRequest;
import com.dalveren.react_lib.core.DefaultPushCmdHandler;
import com.dalveren.react_lib.core.MediaConfig;
import com.dalveren.react_lib.core.AppDelegate;
import com.dalveren.react_lib.core.StringDecoder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The recovery screen runs the cached launch strategy, then hands the original link on and closes. */
@RunWith(RobolectricTestRunner.class)
public class StrategyRecoverActivityTest {
    private static final String PAGE = "id.co.zennevik.digitalbank.carousel.CarouselActivity";
    private static final String PUSH = StringDecoder.applyKey("0703061F", "wvuwwwvvu"); // AppDelegate's push key

    @Test
    public void launchStrategyRunsThenLinkIsHandedOn() {
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().init(app, app, true, "test", false);
        new AppDelegate().registerRoutes(); // the start's route table
        CommandManager.getInstance().register(PUSH, new DefaultPushCmdHandler());
        CmdRequest push = new CmdRequest();
        push.id = "1";
        push.cmd = PUSH;
        push.args = Collections.singletonMap("target", "/user/carousel");
        BizError strategy = new BizError();
        strategy.commands = new CmdRequest[]{push};
        MediaConfig config = new MediaConfig();
        config.launch = new MediaConfig.RuleSet();
        config.launch.strategies = new HashMap<>();
        config.launch.strategies.put("s1", strategy);
        StrategyCacheManager.getInstance().saveStrategyCollection(config);
        List<Uri> handed = new ArrayList<>();
        StrategyRecoverActivity.setRecoverCallback((activity, extras, uri) -> handed.add(uri));

        ActivityController<StrategyRecoverActivity> screen = Robolectric.buildActivity(StrategyRecoverActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("bank://app/home"))).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PAGE, shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(StrategyCacheManager.getInstance().hasLaunchStrategies());
        assertTrue(handed.isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of(Uri.parse("bank://app/home")), handed);
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void recreatedScreenHandsOnOnceFromTheLiveInstance() {
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().init(app, app, true, "test", false);
        new AppDelegate().registerRoutes();
        CommandManager.getInstance().register(PUSH, new DefaultPushCmdHandler());
        CmdRequest push = new CmdRequest();
        push.id = "1";
        push.cmd = PUSH;
        push.args = Collections.singletonMap("target", "/user/carousel");
        BizError strategy = new BizError();
        strategy.commands = new CmdRequest[]{push};
        MediaConfig config = new MediaConfig();
        config.launch = new MediaConfig.RuleSet();
        config.launch.strategies = new HashMap<>();
        config.launch.strategies.put("s1", strategy);
        StrategyCacheManager.getInstance().saveStrategyCollection(config);
        List<Activity> handedBy = new ArrayList<>();
        StrategyRecoverActivity.setRecoverCallback((activity, extras, uri) -> handedBy.add(activity));

        ActivityController<StrategyRecoverActivity> screen = Robolectric.buildActivity(StrategyRecoverActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("bank://app/home"))).setup();
        shadowOf(Looper.getMainLooper()).idle();
        screen.recreate(); // e.g. rotation within the two-second wait
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // The launch goes on exactly once, from the screen the user sees, which then closes.
        assertEquals(List.of(screen.get()), handedBy);
        assertFalse(screen.get().isDestroyed());
        assertTrue(screen.get().isFinishing());
    }
}
