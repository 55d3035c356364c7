package id.co.zennevik.digitalbank.risk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.dalveren.bke.biz.user.ui.IRiskDetectedActivity;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.user.implement.UserManagerImpl;
import com.dalveren.bke.biz.user.user_extra.R;
import com.dalveren.bke.digitalbank.container.user.risk.RiskDataManager;
import com.dalveren.bke.digitalbank.container.user.ui.RiskDetectedActivityImpl;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.RiskBindingBase;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.shpssdk.SPSExtType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The security SDK reports two malware apps: the risk screen lists them, and its dialog leads to an app's uninstall page. */
@RunWith(RobolectricTestRunner.class)
public class RiskDetectedActivityTest {

    @Test
    public void listsTheMalwareAndOpensAnAppsPage() {
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
        ServiceLocator2.getInstance().register(IUserManager.class, new UserManagerImpl());
        ServiceLocator2.getInstance().register(IRiskDetectedActivity.class, new RiskDetectedActivityImpl());
        RiskDataManager.getInstance().updateData(100, new SPSExtType(100, 1,
                "[{\"pkgName\":\"com.bad.one\",\"name\":\"Bad One\"},{\"pkgName\":\"com.bad.two\",\"name\":\"Bad Two\"}]"));

        RiskDetectedActivity page = Robolectric.buildActivity(RiskDetectedActivity.class).setup().get();
        RiskBindingBase binding = page.binding;
        binding.executePendingBindings();
        assertEquals(page.getString(R.string.bke_title_malware_multi), binding.titleView.getText().toString());
        LinearLayout list = binding.malwareListContainer;
        assertEquals(2, list.getChildCount());

        binding.btnOptionBottom.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("malware_detected_dialog");
        assertNotNull(dialog);
        ((LinearLayout) dialog.getView()).getChildAt(1).performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertTrue(String.valueOf(opened.getData()), opened.getDataString().endsWith("com.bad.two"));
    }
}
