package id.co.zennevik.digitalbank.otp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalveren.react_lib.core.UserApiStandIn;

import id.co.zennevik.digitalbank.UserModuleSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** One-time password: the page the user module fills holds the password field; its reset button waits for input. */
@RunWith(RobolectricTestRunner.class)
public class OneTimePasswordActivityTest {

    @Test
    public void resetWaitsForAPassword() throws Exception {
        try (UserApiStandIn api = UserModuleSetup.start()) {
            OneTimePasswordActivity page = Robolectric.buildActivity(OneTimePasswordActivity.class).setup().get();
            page.binding.etPassword.setText("  ");
            assertFalse(page.binding.btnResetPassword.isEnabled());
            page.binding.etPassword.setText("x9");
            assertTrue(page.binding.btnResetPassword.isEnabled());
            assertEquals("x9", page.viewModel.input.trimmedText.getValue());
        }
    }
}
