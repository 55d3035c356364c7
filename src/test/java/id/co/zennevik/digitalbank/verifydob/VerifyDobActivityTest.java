package id.co.zennevik.digitalbank.verifydob;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.lib.commonui.widget.datePicker.SeaBankDatePickerDialog;
import com.dalveren.react_lib.core.UserApiStandIn;

import id.co.zennevik.digitalbank.UserModuleSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Verify date of birth: continue waits for a date; tapping the date row opens the date picker. */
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
}
