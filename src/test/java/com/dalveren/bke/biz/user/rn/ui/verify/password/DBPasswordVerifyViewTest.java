package com.dalveren.bke.biz.user.rn.ui.verify.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.digitalbank.container.user.rn.ui.verify.password.DBPasswordVerifyViewImpl;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.ServiceLocator2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The RN verify-password view with the service UserBizLifeCycle binds: submit follows the length rule and hands the password on. */
@RunWith(RobolectricTestRunner.class)
public class DBPasswordVerifyViewTest {
    private String password;

    @Test
    public void submitNeedsMinimumLength() {
        ReactApi.getInstance().init(new LegacyRnFrameworkProvider()); // as BkeApplication starts it
        ServiceLocator2.getInstance().register(IDBPasswordVerifyView.class, new DBPasswordVerifyViewImpl());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DBPasswordVerifyView view = new DBPasswordVerifyView(activity);
        view.setCallback(new DBPasswordVerifyView.Callback() {
            public void onTransform(DBPasswordVerifyView v) { }
            public void onHalfHeight(DBPasswordVerifyView v, int height) { }
            public void onNext(DBPasswordVerifyView v, String pwd) { password = pwd; }
        });
        EditText input = view.findViewById(R.id.et_password_input);
        Button submit = view.findViewById(R.id.btn_set_password);
        input.setText("abc12");
        assertFalse(submit.isEnabled());
        input.setText("abc123");
        assertTrue(submit.isEnabled());
        submit.performClick();
        assertEquals("abc123", password);
    }
}
