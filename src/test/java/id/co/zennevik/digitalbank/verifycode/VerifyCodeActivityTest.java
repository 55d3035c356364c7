package id.co.zennevik.digitalbank.verifycode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.UserApiStandIn;

import id.co.zennevik.digitalbank.UserModuleSetup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Verify SMS code: opening sends the code request to the user API (loopback stand-in); resend stays off for the 60-second timer. */
@RunWith(RobolectricTestRunner.class)
public class VerifyCodeActivityTest {

    @Test
    public void sendsTheCodeAndHoldsResendForTheTimer() throws Exception {
        try (UserApiStandIn api = UserModuleSetup.start()) {
            Intent start = new Intent(RuntimeEnvironment.getApplication(), VerifyCodeActivity.class)
                    .putExtra("scene", StringDecoder.applyKey("3B3A323C39", "wuuuwuwwu")).putExtra("phone", UserModuleSetup.PHONE);
            VerifyCodeActivity page = Robolectric.buildActivity(VerifyCodeActivity.class, start).setup().get();
            for (int i = 0; i < 250 && api.bodies.isEmpty(); i++) {
                Thread.sleep(20);
            }
            assertEquals(1, api.bodies.size());
            page.binding.executePendingBindings();
            assertFalse(page.binding.confirmButton.isEnabled());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            page.binding.executePendingBindings();
            assertTrue(page.binding.confirmButton.isEnabled());
        }
    }
}
