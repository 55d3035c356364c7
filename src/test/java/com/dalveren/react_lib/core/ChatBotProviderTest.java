package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dalveren.sz.chatbot.entity.SendDataResponseEntity;
import com.dalveren.web.sdk.bridge.internal.BridgeMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The chat page sends chat data to the bubble: empty data is refused, a feedback view before login is kept. */
@RunWith(RobolectricTestRunner.class)
public class ChatBotProviderTest {
    @Test
    public void pageCallsBubbleBridge() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        BaseBridgeModule module = new ChatBotProvider().listItems(activity).get(0).getItems().get(0);
        assertEquals("sendDataToFloatingChatBubble", module.getModuleName());
        Map<String, Object> sent = new HashMap<>();
        EventEmitter page = new EventEmitter() {
            public void emit(String key, Object data) { sent.put(key, data); }
            public void emit(BridgeMessage message) { }
        };
        module.call("a", new JsonObject(), page);
        assertEquals(1, ((SendDataResponseEntity) sent.get("a")).getError());
        module.call("b", JsonParser.parseString("{\"chatData\":\"{\\\"action\\\":\\\"showFeedbackView\\\",\\\"data\\\":{}}\"}"), page);
        assertEquals(0, ((SendDataResponseEntity) sent.get("b")).getError());
    }
}
