package id.co.zennevik.digitalbank.verifypin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.UserApiStandIn;
import id.co.zennevik.digitalbank.UserModuleSetup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Verify PIN: digits typed on the page's PIN keyboard fill the boxes; five digits are not sent (the sixth goes to the native key store, which the JVM lacks). */
@RunWith(RobolectricTestRunner.class)
public class VerifyPinCodeActivityTest {

    private static View key(View v, String digit) {
        if (v instanceof TextView && digit.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = key(((ViewGroup) v).getChildAt(i), digit);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void digitsFillTheBoxes() throws Exception {
        try (UserApiStandIn api = UserModuleSetup.start()) {
            Intent start = new Intent(RuntimeEnvironment.getApplication(), VerifyPinCodeActivity.class)
                    .putExtra("pageType", StringDecoder.decode("393A303F39", "uuwvwvuvu")); // the PIN-login page type (hidden text, as written)
            VerifyPinCodeActivity page = Robolectric.buildActivity(VerifyPinCodeActivity.class, start).setup().get();
            for (String digit : new String[]{"1", "2", "3", "4", "5"}) {
                key(page.binding.keyboard, digit).performClick();
            }
            assertEquals("12345", page.binding.codeInput.getText());
            assertTrue(page.viewModel.getSubmitting()); // five digits are not sent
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
