package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.dalveren.sz.library.livechat.DefaultLiveChatActivity;
import com.dalveren.sz.library.livechat.DefaultWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A chat link opens the live-chat screen on the chat address; the bubble's feedback page and the chat's bank page open in the chat web screen. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatManagerTest {
    @Test
    public void chatLinkOpensLiveChatScreen() {
        Application app = RuntimeEnvironment.getApplication();
        LiveChatManager.getInstance().init(app, "ID", "dev1", false, "en", "1.0", "example.test");
        assertTrue(LiveChatManager.getInstance().processUrl(app, "https://chatbot.example.test/?from=home"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DefaultLiveChatActivity.class.getName(), intent.getComponent().getClassName());
        DefaultLiveChatActivity chat = Robolectric.buildActivity(DefaultLiveChatActivity.class, intent).setup().get();
        assertEquals("https://chatbot.uat.example.test/?from=home", shadowOf(chat.getWebPageView().getView()).getLastLoadedUrl());

        BubbleBridge.INSTANCE.open(app, "k1", "s1", "c1", null);
        intent = shadowOf(app).getNextStartedActivity();
        String csat = intent.getStringExtra(DefaultWebActivity.Companion.getUrlKey());
        assertTrue(csat.startsWith("https://chatbot.uat.example.test/csat?chatKey=k1&chatAccessToken=") && csat.endsWith("&tokenSuffix=s1&channel=c1"));
        DefaultWebActivity web = Robolectric.buildActivity(DefaultWebActivity.class, intent).setup().get();
        assertEquals(csat, shadowOf(web.getWebPageView().getView()).getLastLoadedUrl());
    }

    @Test
    public void chatLinkKeepsAnEncodedParameterValue() {
        Application app = RuntimeEnvironment.getApplication();
        LiveChatManager.getInstance().init(app, "ID", "dev1", false, "en", "1.0", "example.test");
        assertTrue(LiveChatManager.getInstance().processUrl(app, "https://chatbot.example.test/?from=a%2Bb"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("https://chatbot.uat.example.test/?from=a+b", intent.getStringExtra(DefaultLiveChatActivity.Companion.getEXTRA_URL()));
    }

    @Test
    public void bankPageFromChatShowsItsTitle() {
        Application app = RuntimeEnvironment.getApplication();
        LiveChatManager.getInstance().init(app, "ID", "dev1", false, "en", "1.0", "example.test");
        LiveChatManager.getInstance().processUrl(app, "https://chatbot.example.test/");
        DefaultLiveChatActivity chat = Robolectric.buildActivity(DefaultLiveChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((ModuleRegistry) shadowOf((WebView) chat.getWebPageView().getView()).getJavascriptInterface(ModuleRegistry.JS_INTERFACE_NAME))
                .sendMsg("{\"handlerName\":\"navigate\",\"data\":{\"url\":\"https://bank.example.test/policy\",\"navbarStr\":\"{\\\"liveChatPageType\\\":\\\"bank\\\"}\"},\"callbackId\":\"cb_1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        DefaultWebActivity web = Robolectric.buildActivity(DefaultWebActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        assertEquals(app.getString(com.dalveren.sz.library.livechat.R.string.bke_policy_title_livechat), web.getSupportActionBar().getTitle());
    }
}
