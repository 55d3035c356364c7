package id.co.zennevik.digitalbank.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.UserApiStandIn;

import id.co.zennevik.digitalbank.R;
import id.co.zennevik.digitalbank.UserModuleSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Enter mobile number: the phone field the user module puts in the page lets the user go on only with a number of 8 to 13 digits. */
@RunWith(RobolectricTestRunner.class)
public class PhoneNumActivityTest {

    @Test
    public void nextFollowsThePhoneRule() throws Exception {
        try (UserApiStandIn api = UserModuleSetup.start()) {
            AppProxy.getInstance().setNeedShowAdvice(false); // no prefix advice (its prefix is hidden text)
            PhoneNumActivity page = Robolectric.buildActivity(PhoneNumActivity.class).setup().get();
            EditText phone = page.findViewById(R.id.phone_num_input);
            phone.setText("8123");
            assertFalse(page.binding.confirmButton.isEnabled());
            phone.setText(UserModuleSetup.PHONE);
            assertTrue(page.binding.confirmButton.isEnabled());
        }
    }

    @Test
    public void referralCodeClearedByTheAppEmptiesItsField() throws Exception {
        try (UserApiStandIn api = UserModuleSetup.start()) {
            AppProxy.getInstance().setNeedShowAdvice(false);
            PhoneNumActivity page = Robolectric.buildActivity(PhoneNumActivity.class).setup().get();
            page.binding.phoneNumInput.setText("REF123");
            page.viewModel.referralCode.set("");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("", page.binding.phoneNumInput.getText().toString());
        }
    }
}
