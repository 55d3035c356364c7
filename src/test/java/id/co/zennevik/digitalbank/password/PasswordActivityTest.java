package id.co.zennevik.digitalbank.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.react_lib.core.LoginResponse;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.UserApiStandIn;

import id.co.zennevik.digitalbank.UserModuleSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Enter password: the confirm button follows the password length rule (8 to 16 characters). */
@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {

    @Test
    public void confirmFollowsTheLengthRule() throws Exception {
        try (UserApiStandIn api = UserModuleSetup.start()) {
            PasswordActivity page = Robolectric.buildActivity(PasswordActivity.class).setup().get();
            page.binding.passwordInput.setText("abc12");
            assertFalse(page.binding.confirmButton.isEnabled());
            page.binding.passwordInput.setText("abc12345");
            assertTrue(page.binding.confirmButton.isEnabled());
        }
    }

    @Test
    public void loginSuccessWithoutExtraInfoKeepsTheTypedPhone() throws Exception {
        try (UserApiStandIn api = UserModuleSetup.start()) {
            PasswordActivity page = Robolectric.buildActivity(PasswordActivity.class).setup().get();
            LoginResponse response = new LoginResponse();
            response.token = "session-token";

            page.viewModel.doLoginSuccess(page, response, null, "81299990000");

            IUserManager userManager = ServiceLocator2.getInstance().get(IUserManager.class);
            assertEquals("81299990000", userManager.getUserInfo().getPhoneNo());
            assertEquals("session-token", userManager.getToken());
        }
    }
}
