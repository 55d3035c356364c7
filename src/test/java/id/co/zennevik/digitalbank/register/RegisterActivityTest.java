package id.co.zennevik.digitalbank.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dalveren.bke.biz.user.user_register.R;
import com.dalveren.react_lib.core.UserApiStandIn;

import id.co.zennevik.digitalbank.UserModuleSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Register portal: it opens with the user module's hooks; a first back press only asks for a second one to exit. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void firstBackAsksForASecond() throws Exception {
        try (UserApiStandIn api = UserModuleSetup.start()) {
            RegisterActivity page = Robolectric.buildActivity(RegisterActivity.class).setup().get();
            page.onBackPressed();
            assertEquals(page.getString(R.string.bke_toast_press_back_exit), ShadowToast.getTextOfLatestToast());
            assertFalse(page.isFinishing());
        }
    }
}
