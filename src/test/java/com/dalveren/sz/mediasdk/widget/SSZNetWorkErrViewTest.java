package com.dalveren.sz.mediasdk.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.sz.mediasdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The network error panel shows its hints; retry reaches the callback only once one is set. */
@RunWith(RobolectricTestRunner.class)
public class SSZNetWorkErrViewTest {
    @Test
    public void retryCallsCallback() {
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().init(app, app, false, "test", false);
        SSZNetWorkErrView view = new SSZNetWorkErrView(app);
        assertEquals("No internet connection", ((TextView) view.findViewById(R.id.tv_tip_network_error)).getText().toString());
        int[] retries = {0};
        view.findViewById(R.id.tv_retry).performClick();
        view.setRetryCallback(() -> retries[0]++);
        view.findViewById(R.id.tv_retry).performClick();
        assertEquals(1, retries[0]);
    }
}
