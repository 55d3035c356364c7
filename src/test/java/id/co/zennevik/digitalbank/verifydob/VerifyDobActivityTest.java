package id.co.zennevik.digitalbank.verifydob;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.lib.commonui.widget.datePicker.SeaBankDatePickerDialog;
import com.dalveren.react_lib.core.UserApiStandIn;

import id.co.zennevik.digitalbank.UserModuleSetup;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** Verify date of birth: continue waits for a date; tapping the date row opens the date picker, also after the app's start. */
@RunWith(RobolectricTestRunner.class)
public class VerifyDobActivityTest {

    @Test
    public void dateRowOpensThePicker() throws Exception {
        try (UserApiStandIn api = UserModuleSetup.start()) {
            VerifyDobActivity page = Robolectric.buildActivity(VerifyDobActivity.class).setup().get();
            assertFalse(page.binding.confirmButton.isEnabled());
            page.findViewById(R.id.rl_dob_select_date).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(ShadowDialog.getLatestDialog() instanceof SeaBankDatePickerDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    // the app's crash handler is JVM-wide: the tests that run after this one keep their own
    @After
    public void dropTheAppsCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    /** After the app's start frames are drawn as time passes (the React UI queue asks for every next frame); the picker is posted behind the page's first frame. */
    @Test
    @Config(application = BkeApplication.class, instrumentedPackages = "com.dalveren.bke.digitalbank")
    public void dateRowOpensThePickerAfterTheStart() {
        ShadowChoreographer.setPaused(true);
        VerifyDobActivity page = Robolectric.buildActivity(VerifyDobActivity.class).setup().get();
        page.findViewById(R.id.rl_dob_select_date).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(ShadowDialog.getLatestDialog() instanceof SeaBankDatePickerDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
