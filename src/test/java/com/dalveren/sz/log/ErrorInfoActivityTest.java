package com.dalveren.sz.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalveren.react_lib.core.ErrorReporter5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A caught error shows a notice (toast when no Activity is in front); its detail button opens the error page, which closes. */
@RunWith(RobolectricTestRunner.class)
public class ErrorInfoActivityTest {

    @Test
    public void caughtErrorNoticeOpensErrorPage() {
        Application app = RuntimeEnvironment.getApplication();
        new ErrorReporter5(app).logError(new IllegalStateException("bad state"), "boom");
        shadowOf(Looper.getMainLooper()).idle();

        View notice = ShadowToast.getLatestToast().getView();
        assertTrue(((TextView) notice.findViewById(R.id.msg_id)).getText().toString().endsWith("boom"));
        notice.findViewById(R.id.detail_id).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ErrorInfoActivity.class.getName(), started.getComponent().getClassName());

        ErrorInfoActivity activity = Robolectric.buildActivity(ErrorInfoActivity.class, started).setup().get();
        assertEquals("boom", ((TextView) activity.findViewById(R.id.msg_id)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.stacktrace_id)).getText().toString().contains("bad state"));
        activity.findViewById(R.id.close_id).performClick();
        assertTrue(activity.isFinishing());
    }
}
