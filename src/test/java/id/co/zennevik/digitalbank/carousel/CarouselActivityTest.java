package id.co.zennevik.digitalbank.carousel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppDelegate;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.RouterModule;
import com.youth.banner.Banner;

import id.co.zennevik.digitalbank.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Onboarding carousel: three slides; both buttons open the main page ("already have an account" on its home tab for login) and close the carousel. */
@RunWith(RobolectricTestRunner.class)
public class CarouselActivityTest {
    private static final String MAIN = "id.co.zennevik.digitalbank.main.MainActivity";

    private static CarouselActivity open() {
        return Robolectric.buildActivity(CarouselActivity.class).setup().get();
    }

    @Test
    public void showsThreeSlidesAndBothButtonsOpenTheMainPage() {
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
        AdapterCore.adaptRouter(new RouterModule()); // as BkeApplication adapts it
        new AppDelegate().registerRoutes(); // the start's route table

        CarouselActivity page = open();
        assertEquals(3, ((Banner<?, ?>) page.findViewById(R.id.banner)).getRealCount());
        page.findViewById(R.id.tv_carousel_already_account).performClick();
        Intent main = shadowOf(page).getNextStartedActivity();
        assertEquals(MAIN, main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("key_goto_login", false));
        assertEquals("home", main.getStringExtra("__tabid__"));
        assertTrue(page.isFinishing());

        page = open();
        page.findViewById(R.id.btn_carousel_start).performClick();
        assertEquals(MAIN, shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
