package id.co.zennevik.digitalbank.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.ui.fragment.LoginShopeeConnectFragment;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.LoginStateManager;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.UserApiStandIn;

import id.co.zennevik.digitalbank.UserModuleSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login screen opened by the partner app's hand-over shows the partner-connect form. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentsTest {

    @Test
    public void partnerHandOverOpensTheConnectForm() throws Exception {
        try (UserApiStandIn api = UserModuleSetup.start()) {
            ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
            // source, login method, user id and phone (keys and values are hidden text, passed as written)
            Intent start = new Intent(RuntimeEnvironment.getApplication(), BackPressListener.class)
                    .putExtra(StringDecoder.decode("0415131B12", "wvvuwuuww"), StringDecoder.decode("3538393B33362129203F233F2A253D3A263233", "vwwuvuuvw"))
                    .putExtra(StringDecoder.decode("10051918", "vwvuwvuuu"), StringDecoder.decode("041E19071012141A1819131503", "wvvwuwwuv"))
                    .putExtra(StringDecoder.decode("021E13", "wwwvvvuuv"), "u1").putExtra(StringDecoder.decode("051F181913", "uwwwvvuuv"), UserModuleSetup.PHONE);
            BackPressListener page = Robolectric.buildActivity(BackPressListener.class, start).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(LoginType.SHOPEECONNECT, LoginStateManager.getInstance().getLoginType());
            assertTrue(String.valueOf(page.currentFragment), page.currentFragment instanceof LoginShopeeConnectFragment);
            assertNotNull(page.currentFragment.getBinding());
        }
    }
}
