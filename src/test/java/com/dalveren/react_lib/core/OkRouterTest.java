package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Routes registered with OkRouter open their page; interceptors can take a request over. */
@RunWith(RobolectricTestRunner.class)
public class OkRouterTest {

    private static final String PAGE = "com.dalveren.bke.lib.cmd.StrategyRecoverActivity";

    @Test
    public void registeredRouteStartsItsPageWithExtras() {
        Application app = RuntimeEnvironment.getApplication();
        OkRouter.addRoute("/recover", PAGE);
        Bundle bundle = new Bundle();
        bundle.putString("from", "test");

        OkRouter.routeByString("bke://app/recover?x=1").withBundle(bundle).start(app);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PAGE, started.getComponent().getClassName());
        assertEquals("test", started.getStringExtra("from"));
        assertEquals("bke://app/recover?x=1", started.getStringExtra(OkRouter.RAW_URI_KEY));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void interceptorReturningNullAndUnknownRouteOpenNothing() {
        Application app = RuntimeEnvironment.getApplication();
        OkRouter.addRoute("/held", PAGE);
        OkRouter.routeByString("/held")
                .withInterceptor(chain -> null, OkRouter.PRIORITY_HIGH)
                .start(app);
        OkRouter.routeByString("/no-such-page").start(app);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
