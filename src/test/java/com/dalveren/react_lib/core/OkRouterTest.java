package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** Routes of the app's table (a link by its path) open their page; interceptors can take a request over. */
@RunWith(RobolectricTestRunner.class)
public class OkRouterTest {

    private static final String PAGE = "id.co.zennevik.digitalbank.carousel.CarouselActivity";

    @Test
    public void registeredRouteStartsItsPageWithExtras() {
        Application app = RuntimeEnvironment.getApplication();
        new AppDelegate().registerRoutes(); // the start's route table
        Bundle bundle = new Bundle();
        bundle.putString("from", "test");

        assertTrue(OkRouter.routeByString("bke://app/user/carousel?x=1").withBundle(bundle).start(app));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PAGE, started.getComponent().getClassName());
        assertEquals("test", started.getStringExtra("from"));
        assertEquals("bke://app/user/carousel?x=1", started.getStringExtra(OkRouter.RAW_URI_KEY));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void interceptorReturningNullAndUnknownRouteOpenNothing() {
        Application app = RuntimeEnvironment.getApplication();
        new AppDelegate().registerRoutes();
        assertTrue(OkRouter.routeByString("/user/carousel")
                .withInterceptor(chain -> null, OkRouter.PRIORITY_HIGH)
                .start(app));
        assertFalse(OkRouter.routeByString("/no-such-page").start(app));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
