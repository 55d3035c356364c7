package id.co.zennevik.digitalbank.setpin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dalveren.bke.biz.user.user_updatepwd.R;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.ToastUtils2;
import com.dalveren.react_lib.core.UserApiStandIn;

import id.co.zennevik.digitalbank.UserModuleSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Set PIN, confirm pass: a second PIN that differs from the first shows as dots, shows the mismatch message, sends nothing, and is cleared for the next six keys. */
@RunWith(RobolectricTestRunner.class)
public class SetPinCodeActivityTest {

    @Test
    public void aDifferentSecondPinIsRefused() throws Exception {
        try (UserApiStandIn api = UserModuleSetup.start()) {
            Intent start = new Intent(RuntimeEnvironment.getApplication(), SetPinCodeActivity.class)
                    .putExtra(StringDecoder.applyKey("071F1B14191310", "wvuwvwuuv"), "first-pin");
            SetPinCodeActivity page = Robolectric.buildActivity(SetPinCodeActivity.class, start).setup().get();
            UserModuleSetup.type(page.binding.keyboard, "135790");
            assertNull(UserModuleSetup.key(page.binding.codeInput, "1")); // dots, no digits
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(page.getString(R.string.bke_toast_pin_mismatch), ToastUtils2.messageView.getText().toString());
            assertTrue(page.viewModel.isRequestEnabled());
            assertTrue(api.paths.isEmpty());
            assertEquals("", page.binding.codeInput.getText());
            UserModuleSetup.type(page.binding.keyboard, "246802");
            assertEquals("246802", page.binding.codeInput.getText());
        }
    }

    @Test
    public void aPinSetInARelaunchedScreenClosesThisOneWithTheSameResult() throws Exception {
        try (UserApiStandIn api = UserModuleSetup.start()) {
            SetPinCodeActivity page = Robolectric.buildActivity(SetPinCodeActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SetPinCodeActivity.class)).setup().get();
            page.onActivityResult(page.setPinResultCode, page.setPinResultCode, null);
            assertTrue(page.isFinishing());
            assertEquals(page.setPinResultCode, shadowOf(page).getResultCode());
        }
    }
}
