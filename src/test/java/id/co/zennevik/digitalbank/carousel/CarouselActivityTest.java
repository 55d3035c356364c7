package id.co.zennevik.digitalbank.carousel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.OkRouter;
import com.dalveren.react_lib.core.RouterModule;
import com.youth.banner.Banner;

import id.co.zennevik.digitalbank.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Onboarding carousel: three slides; "already have an account" opens the main page's home tab for login and closes the carousel. */
@RunWith(RobolectricTestRunner.class)
public class CarouselActivityTest {
    private static final String MAIN = "id.co.zennevik.digitalbank.main.MainActivity";

    @Test
    public void showsThreeSlidesAndSendsAnExistingUserToLogin() {
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
        AdapterCore.adaptRouter(new RouterModule());
        OkRouter.addRoute("/app/main", MAIN);

        CarouselActivity page = Robolectric.buildActivity(CarouselActivity.class).setup().get();
        assertEquals(3, ((Banner<?, ?>) page.findViewById(R.id.banner)).getRealCount());

        page.findViewById(R.id.tv_carousel_already_account).performClick();
        Intent main = shadowOf(page).getNextStartedActivity();
        assertEquals(MAIN, main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("key_goto_login", false));
        assertEquals("home", main.getStringExtra("__tabid__"));
        assertTrue(page.isFinishing());
    }
}
