package id.co.zennevik.digitalbank.setpin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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

/** Set PIN, confirm pass: a second PIN that differs from the first shows the mismatch message and sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class SetPinCodeActivityTest {

    @Test
    public void aDifferentSecondPinIsRefused() throws Exception {
        try (UserApiStandIn api = UserModuleSetup.start()) {
            Intent start = new Intent(RuntimeEnvironment.getApplication(), SetPinCodeActivity.class)
                    .putExtra(StringDecoder.applyKey("071F1B14191310", "wvuwvwuuv"), "first-pin");
            SetPinCodeActivity page = Robolectric.buildActivity(SetPinCodeActivity.class, start).setup().get();
            page.binding.codeInput.setText("135790");
            assertEquals(page.getString(R.string.bke_toast_pin_mismatch), ToastUtils2.messageView.getText().toString());
            assertTrue(page.viewModel.isRequestEnabled());
            assertTrue(api.paths.isEmpty());
        }
    }
}
