package com.dalveren.react.sdk.bridge.modules.ui.googlepay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GAGooglePay on a React page: with no payment service here, JS hears "not available"; a result under another request code is not its. */
@RunWith(RobolectricTestRunner.class)
public class GooglePayModuleTest {
    public static class Host extends Activity implements IReactHost {
        private final Map<String, ReactBaseModuleHelper> helpers = new HashMap<>();
        @Override public Activity getContext() { return this; }
        @Override public int getReactTag() { return 7; }
        @Override public ReactBaseModuleHelper getHelper(String module) { return helpers.get(module); }
        @Override public void putHelper(String module, ReactBaseModuleHelper helper) { helpers.put(module, helper); }
    }

    private final List<Object> answers = new ArrayList<>();

    private PromiseImpl promise() {
        return new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected"));
    }

    @Test
    public void availabilityAndCancelledPayment() {
        ReactApplicationContext ctx = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        GooglePayModule module = new GooglePayModule(ctx, 3, 991);
        module.googlePayAvailability("{\"requestJson\":{\"apiVersion\":2}}", promise());
        assertEquals(true, answers.get(0).toString().contains("Either GooglePayHelper or Payments Client in it is null."));

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ctx.onHostResume(host);
        module.googlePayAvailability("{\"requestJson\":{\"apiVersion\":2}}", promise());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("{\"error\":0,\"data\":{\"availabilityStatus\":0},\"errorMessage\":\"\"}", answers.get(1));

        module.googlePayRequestPayment(7, "{\"requestJson\":{\"apiVersion\":2}}", promise());
        ctx.onActivityResult(host, 990, Activity.RESULT_CANCELED, null);
        assertEquals(2, answers.size());
        ctx.onActivityResult(host, 991, Activity.RESULT_CANCELED, null);
        assertEquals(true, answers.get(2).toString().contains("\"responseStatusCode\":16"));
    }
}
