package com.dalveren.bke.lib.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.BizError;
import com.dalveren.react_lib.core.CmdRequest;
import com.dalveren.react_lib.core.DefaultPushCmdHandler;
import com.dalveren.react_lib.core.AppDelegate;
import com.dalveren.react_lib.core.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A server strategy reaches the handler registered for its command; an unknown command fails the strategy. */
@RunWith(RobolectricTestRunner.class)
public class CommandManagerTest {

    // the push command's key as AppDelegate.registerCommands registers it
    private static final String PAGE = "id.co.zennevik.digitalbank.carousel.CarouselActivity";
    private static final String PUSH = StringDecoder.applyKey("0703061F", "wvuwwwvvu");

    private static BizError strategy(String cmd, Object args) {
        CmdRequest request = new CmdRequest();
        request.id = "1";
        request.cmd = cmd;
        request.args = args;
        BizError strategy = new BizError();
        strategy.commands = new CmdRequest[]{request};
        return strategy;
    }

    private static CommandManager.ExecuteCallback recorder(List<String> events) {
        return new CommandManager.ExecuteCallback() {
            @Override public void onBeforeExecute(BizError s) { events.add("before"); }
            @Override public void onAfterExecute(BizError s) { events.add("after"); }
            @Override public void onFail() { events.add("fail"); }
        };
    }

    @Test
    public void pushCommandOpensItsTarget() {
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().init(app, app, true, "test", false);
        new AppDelegate().registerRoutes(); // the start's route table
        CommandManager.getInstance().register(PUSH, new DefaultPushCmdHandler());
        List<String> events = new ArrayList<>();

        CommandManager.getInstance().executeStrategy(
                strategy(PUSH, Collections.singletonMap("target", "/user/carousel")), recorder(events));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PAGE, started.getComponent().getClassName());
        assertEquals(List.of("before", "after"), events);
    }

    @Test
    public void unknownCommandFailsTheStrategy() {
        List<String> events = new ArrayList<>();
        CommandManager.getInstance().executeStrategy(strategy("no-such-command", null), recorder(events));
        assertEquals(List.of("fail"), events);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
