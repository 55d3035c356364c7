package id.co.zennevik.digitalbank.verifypin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.digitalbank.container.user.net.api.UserApiManager;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.UserApiStandIn;
import id.co.zennevik.digitalbank.UserModuleSetup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import java.net.URI;
import java.time.Duration;

/** Verify PIN: digits typed on the page's PIN keyboard fill the boxes as dots; the sixth sends the PIN. */
@RunWith(RobolectricTestRunner.class)
public class VerifyPinCodeActivityTest {

    /** Five digits show as dots and are not sent; a sixth sends the PIN, and a refused PIN is cleared for the next six keys. */
    @Test
    public void aRefusedPinIsClearedForTheNextSixKeys() throws Exception {
        try (UserApiStandIn api = UserModuleSetup.start()) {
            String check = URI.create(UserApiManager.getInstance().getPwdLoginUrl()).getPath();
            api.refuse(check, "1", "wrong PIN");
            Intent start = new Intent(RuntimeEnvironment.getApplication(), VerifyPinCodeActivity.class)
                    .putExtra("pageType", StringDecoder.decode("393A303F39", "uuwvwvuvu")); // the PIN-login page type (hidden text, as written)
            VerifyPinCodeActivity page = Robolectric.buildActivity(VerifyPinCodeActivity.class, start).setup().get();
            UserModuleSetup.type(page.binding.keyboard, "12345");
            assertEquals("12345", page.binding.codeInput.getText());
            assertNull(UserModuleSetup.key(page.binding.codeInput, "1")); // dots, no digits
            assertTrue(page.viewModel.getSubmitting()); // five digits are not sent
            UserModuleSetup.type(page.binding.keyboard, "6");
            for (int i = 0; i < 250 && !page.binding.codeInput.getText().isEmpty(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertTrue(api.paths.contains(check));
            assertEquals("", page.binding.codeInput.getText());
            UserModuleSetup.type(page.binding.keyboard, "654321");
            assertEquals("654321", page.binding.codeInput.getText());
        }
    }

    @Test
    public void noAttemptsLeftShowsTheLockedTip() throws Exception {
        try (UserApiStandIn api = UserModuleSetup.start()) {
            Intent start = new Intent(RuntimeEnvironment.getApplication(), VerifyPinCodeActivity.class)
                    .putExtra("pageType", NativeCipher.decode("393A303F39", "uuwvwvuvu")).putExtra("phoneNumber", UserModuleSetup.PHONE);
            VerifyPinCodeActivity page = Robolectric.buildActivity(VerifyPinCodeActivity.class, start).setup().get();
            for (int i = 0; i < 250 && page.warningTextView.getText().length() == 0; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(api.bodies.get(0).contains(UserModuleSetup.PHONE));
            assertEquals(page.getString(R.string.bke_error_secure_pin_locked_desc), page.warningTextView.getText().toString());
        }
    }
}
