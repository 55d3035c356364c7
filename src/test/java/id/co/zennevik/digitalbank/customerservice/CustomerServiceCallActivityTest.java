package id.co.zennevik.digitalbank.customerservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.biz.user.viewmodel.CustomerServiceCallViewModel;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.SeabankClickListener;
import com.dalveren.react_lib.core.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The call page: without the call permission a tap asks for it; with it, a tap dials the service number. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceCallActivityTest {

    @Test
    public void asksForThePermissionThenDialsTheServiceNumber() {
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
        CustomerServiceCallActivity page = Robolectric.buildActivity(CustomerServiceCallActivity.class).setup().get();

        page.binding.actionButton.performClick();
        assertEquals(CustomerServiceCallViewModel.REQUEST_CALL_PERMISSION, shadowOf(page).getLastRequestedPermission().requestCode);
        shadowOf(page).clearNextStartedActivities();

        // The code's own permission expression (hidden strings stay as written).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StringDecoder.decode("171B1105191C115B051307181E05061C1A1B5836343B3A2A253D3A3830", "vuuwvuuuu"));
        SeabankClickListener.lastClickTimes.clear(); // the next tap comes later than the debounce window
        page.binding.actionButton.performClick();
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertTrue(dial.getDataString(), dial.getDataString().endsWith(page.getString(R.string.bke_field_customer_service_phone)));
    }
}
