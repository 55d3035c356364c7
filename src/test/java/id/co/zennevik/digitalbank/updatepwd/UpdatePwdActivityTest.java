package id.co.zennevik.digitalbank.updatepwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dalveren.react_lib.core.AppDelegate;
import com.dalveren.react_lib.core.OkRouter;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.UserApiStandIn;

import id.co.zennevik.digitalbank.UserModuleSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Update password, opened by its route: the stored phone goes to the user API (loopback stand-in) for the scene; the page closes after handing on. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePwdActivityTest {

    @Test
    public void sendsTheStoredPhoneToTheUserApi() throws Exception {
        try (UserApiStandIn api = UserModuleSetup.start()) {
            Application app = RuntimeEnvironment.getApplication();
            new AppDelegate().registerRoutes();
            // the scene as the forgot-password entry passes it (hidden text, as written)
            OkRouter.routeByString(StringDecoder.applyKey("5A030510075A0006111402132A050211", "uvvuuuuvu"))
                    .putExtra(StringDecoder.applyKey("0516131912", "vuvwwuvvv"), StringDecoder.applyKey("222633342332293B3A303F392A2736252422382433", "wvwuwwvwu"))
                    .start(app);
            Intent opened = shadowOf(app).getNextStartedActivity();
            UpdatePwdActivity page = Robolectric.buildActivity(UpdatePwdActivity.class, opened).setup().get();
            for (int i = 0; i < 250 && !page.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(1, api.bodies.size());
            assertTrue(api.bodies.get(0), api.bodies.get(0).contains(UserModuleSetup.PHONE));
            assertTrue(page.isFinishing());
        }
    }
}
