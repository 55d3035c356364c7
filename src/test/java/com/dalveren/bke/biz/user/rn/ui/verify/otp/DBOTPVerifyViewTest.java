package com.dalveren.bke.biz.user.rn.ui.verify.otp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ReactApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The OTP view: the six-digit code reaches onNext; after a resend the button waits out the countdown. */
@RunWith(RobolectricTestRunner.class)
public class DBOTPVerifyViewTest {
    private String code;
    private int retries;

    @Test
    public void codeAndResendCountdown() {
        ReactApi.getInstance().init(new LegacyRnFrameworkProvider()); // as BkeApplication starts it
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DBOTPVerifyView view = new DBOTPVerifyView(activity);
        activity.setContentView(view);
        view.setCallback(new DBOTPVerifyView.Callback() {
            public void onNext(DBOTPVerifyView v, String text) { code = text; }
            public void onTransform(DBOTPVerifyView v) { }
            public void onRetry(DBOTPVerifyView v) { retries++; }
            public void onHalfHeight(DBOTPVerifyView v, int height) { }
            public void onDetachedFromWindow() { }
        });
        View keyboard = view.findViewById(R.id.keyboardView);
        for (String d : new String[] {"4", "0", "2", "9", "1", "7"}) click(keyboard, d);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("402917", code);

        TextView resend = view.findViewById(R.id.bt_resend_des);
        resend.performClick();
        assertEquals(1, retries);
        view.setExpirationTime(30);
        view.onRetryDone();
        assertFalse(resend.isClickable());
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertTrue(resend.isClickable());
        assertEquals(activity.getString(R.string.bke_bt_resend), resend.getText().toString());
    }

    private static void click(View root, String label) {
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) click(((ViewGroup) root).getChildAt(i), label);
        }
    }
}
