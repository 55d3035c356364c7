package com.dalveren.web.sdk.bridge.module.googlepay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dalveren.react_lib.core.EventEmitter;
import com.dalveren.web.sdk.bridge.internal.BridgeMessage;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The page's googlePayAvailability and googlePayRequestPayment calls, with no payment service here. */
@RunWith(RobolectricTestRunner.class)
public class GooglePayBridgeTest {
    private final Map<String, Object> sent = new HashMap<>();
    private final EventEmitter page = new EventEmitter() {
        public void emit(String key, Object data) { sent.put(key, data); }
        public void emit(BridgeMessage message) { }
    };

    @Test
    public void availabilityAnswersNotAvailable() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GooglePayAvailabilityModule module = new GooglePayAvailabilityModule(activity, 3);
        module.call("a", JsonParser.parseString("{\"requestJson\":{\"apiVersion\":2}}"), page);
        shadowOf(Looper.getMainLooper()).idle();
        String answer = new Gson().toJson(sent.get("a"));
        assertEquals(answer, true, answer.contains("\"availabilityStatus\":0"));
    }

    @Test
    public void cancelledPaymentAnswersCancelledStatus() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GooglePayRequestPaymentModule module = new GooglePayRequestPaymentModule(activity, 3, 991);
        module.call("b", JsonParser.parseString("{\"requestJson\":{\"apiVersion\":2}}"), page);
        module.onActivityResult(activity, 990, Activity.RESULT_CANCELED, null);
        assertEquals(null, sent.get("b"));
        module.onActivityResult(activity, 991, Activity.RESULT_CANCELED, null);
        String answer = new Gson().toJson(sent.get("b"));
        assertEquals(answer, true, answer.contains("\"responseStatusCode\":16"));
    }
}
