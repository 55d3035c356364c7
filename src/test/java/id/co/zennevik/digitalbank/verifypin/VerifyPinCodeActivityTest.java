package id.co.zennevik.digitalbank.verifypin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.UserApiStandIn;

import id.co.zennevik.digitalbank.UserModuleSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Verify PIN: opening asks the user API for the attempts left; an answer with none left shows the locked tip. */
@RunWith(RobolectricTestRunner.class)
public class VerifyPinCodeActivityTest {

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
