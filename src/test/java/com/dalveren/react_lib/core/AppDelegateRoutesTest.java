package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import id.co.zennevik.digitalbank.register.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A route the start registers (AppDelegate.registerRoutes) opens its page through OkRouter; its path stays hidden text. */
@RunWith(RobolectricTestRunner.class)
public class AppDelegateRoutesTest {
    @Test
    public void registeredRouteOpensItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        new AppDelegate().registerRoutes();
        OkRouter.routeByString(StringDecoder.applyKey("5900041205580412121F06031205", "vuwwwwvwu")).start(app);
        assertEquals(RegisterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
