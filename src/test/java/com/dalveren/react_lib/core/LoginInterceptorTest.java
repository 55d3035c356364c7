package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A page opened through the app's router with the login interceptor waits while signed out; it opens once the login pages close. */
@RunWith(RobolectricTestRunner.class)
public class LoginInterceptorTest {
    private static final String PAGE = "id.co.zennevik.digitalbank.carousel.CarouselActivity";

    @Test
    public void heldPageOpensAfterLogin() {
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().init(app, app, false, "test", false);
        new AppDelegate().registerRoutes(); // the start's route table
        Bundle params = new Bundle();
        params.putString("from", "card");
        // the interceptor names RouterModule reads from the page params
        params.putStringArray(NativeCipher.applyKey("1E130C2A1F18011305161305011904", "uvuuvvuvw"),
                new String[]{NativeCipher.applyKey("1F1B021005161307021907291918121F19", "vuvuwuvwv")});
        new RouterModule().openPage(app, "/user/carousel", params); // the router BkeApplication adapts
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNotEquals(PAGE, i.getComponent() == null ? null : i.getComponent().getClassName());
        }

        // the login pages close over the page that asked: MainDelegate reports the signed-in result
        Activity asking = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityTracker.getInstance().setCurrentActivity(asking);
        AppManager.getInstance().addActivity(asking);
        AppManager.getInstance().setHomeClass(Activity.class);
        MainDelegate.getInstance().beforeDismiss(new Placeholder6());

        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(PAGE, page.getComponent().getClassName());
        assertEquals("card", page.getStringExtra("from"));
    }
}
