package com.dalveren.bke.biz.user.rn.ui.verify.nikdob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ReactApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The NIK + date-of-birth view: verify is enabled only for a 16-digit NIK with a date, and sends the NIK on. */
@RunWith(RobolectricTestRunner.class)
public class DBNikDobVerifyViewTest {
    private String nik;

    @Test
    public void verifyNeedsFullNikAndDate() {
        ReactApi.getInstance().init(new LegacyRnFrameworkProvider()); // as BkeApplication starts it
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light);
        DBNikDobVerifyView view = new DBNikDobVerifyView(activity);
        view.setCallback((v, number, dob) -> nik = number);
        EditText input = view.findViewById(R.id.et_verify_nik_number);
        Button verify = view.findViewById(R.id.btn_verify_nikdob);
        ((TextView) view.findViewById(R.id.tv_verify_dob_date)).setText("17-08-1990");
        input.setText("317101010190000");
        assertFalse(verify.isEnabled());
        input.setText("3171010101900001");
        assertTrue(verify.isEnabled());
        verify.performClick();
        assertEquals("3171010101900001", nik);
    }
}
