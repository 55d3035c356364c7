package id.co.zennevik.digitalbank.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalveren.bke.biz.user.user_register.R;
import com.dalveren.react_lib.core.OkRouter;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.UserApiStandIn;

import id.co.zennevik.digitalbank.UserModuleSetup;
import id.co.zennevik.digitalbank.phone.PhoneNumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Register portal: it opens with the user module's hooks; a first back press only asks for a second one to exit; phone sign-up opens the mobile-number page. */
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

    @Test
    public void phoneSignUpOpensTheMobileNumberPage() throws Exception {
        // PhoneNumActivity's @Route2 entry under the path the portal opens (hidden text, as written)
        String path = StringDecoder.applyKey("5A0205120758131B0310051B18171E1A1019001A141207", "uwvwuwvuw");
        OkRouter.addRoute(path, PhoneNumActivity.class.getName());
        try (UserApiStandIn api = UserModuleSetup.start()) {
            RegisterActivity page = Robolectric.buildActivity(RegisterActivity.class).setup().get();
            page.findViewById(R.id.rl_phone_signup).performClick();
            Intent next = shadowOf(page).getNextStartedActivity();
            assertEquals(PhoneNumActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            OkRouter.getRouteTable().remove(path);
        }
    }
}
