package com.dalveren.bke.biz.user.rn.ui.verify.pin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalveren.bke.digitalbank.container.user.rn.ui.verify.pin.DBPinVerifyViewImpl;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.ServiceLocator2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


/** The PIN verify view: six digits typed on its keyboard reach onNext; the forgot link asks to transform. */
@RunWith(RobolectricTestRunner.class)
public class DBPINVerifyViewTest {
    private final String[] pin = new String[1];
    private int transforms;

    @Test
    public void sixDigitsReachOnNextAndBannerFollowsCreateFlag() {
        ReactApi.getInstance().init(new LegacyRnFrameworkProvider()); // as BkeApplication starts it
        ServiceLocator2.getInstance().register(IDBPinVerifyView.class, new DBPinVerifyViewImpl());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DBPINVerifyView view = new DBPINVerifyView(activity);
        activity.setContentView(view);
        view.setCallback(new DBPINVerifyView.Callback() {
            public void onNext(DBPINVerifyView v, String text) { pin[0] = text; }
            public void onTransform(DBPINVerifyView v) { transforms++; }
            public void onHalfHeight(DBPINVerifyView v, int h) { }
        });
        View keyboard = view.findViewById(com.dalveren.bke.biz.user.user_common.R.id.keyboardView);
        for (String d : new String[] {"1", "2", "3", "4", "5"}) click(keyboard, d);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(pin[0]);
        click(keyboard, "6");
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("123456", pin[0]);

        view.setIsCreatePIN(true);
        assertEquals(View.VISIBLE, view.findViewById(com.dalveren.bke.biz.user.user_common.R.id.bke_banner).getVisibility());
        view.setForgotContent("Forgot PIN?");
        view.findViewById(com.dalveren.bke.biz.user.user_common.R.id.tv_forgot).performClick();
        assertEquals(1, transforms);
    }

    private static void click(View root, String label) {
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) click(((ViewGroup) root).getChildAt(i), label);
        }
    }
}
