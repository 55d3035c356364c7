package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The page's liveChatFeedbackShow call: show opens the feedback url through the chat's intent listener, hide closes the chat page. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatFeedbackBridgeTest {
    @Test
    public void showOpensUrlAndHideClosesPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> urls = new ArrayList<>();
        ServiceLocator.INSTANCE.register(IntentListener.class, () -> new IntentListener() {
            @Override public void dispatchIntent(Context c, Intent i) { }
            @Override public void handleIntent(Context c, Intent i) { urls.add(i.getStringExtra("url")); }
        });
        LiveChatFeedbackBridge bridge = new LiveChatFeedbackBridge(activity, new LiveChatBridge(activity));
        bridge.call("1", JsonParser.parseString("{\"show\":true,\"url\":\"https://csat.test/f\"}"), null);
        assertEquals(List.of("https://csat.test/f"), urls);
        bridge.call("2", JsonParser.parseString("{\"show\":false,\"url\":\"\"}"), null);
        assertTrue(activity.isFinishing());
        ServiceLocator.INSTANCE.unregister(IntentListener.class);
    }
}
