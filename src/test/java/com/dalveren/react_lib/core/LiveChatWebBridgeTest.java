package com.dalveren.react_lib.core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;

import com.dalveren.sz.library.livechat.DefaultLiveChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The start's live chat task gives the chat page its web bridge: the page's fingerprint call answers with the device's. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatWebBridgeTest {
    @Test
    public void chatPageGetsTheDeviceFingerprint() {
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().init(app, app, true, "test", false);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        LiveChatManager.getInstance().init(app, "ID", "dev1", false, "en", "1.0", "example.test");
        new LiveChatTask().registerWebBridges();
        LiveChatManager.getInstance().processUrl(app, "https://chatbot.example.test/");
        DefaultLiveChatActivity chat = Robolectric.buildActivity(DefaultLiveChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowWebView web = shadowOf((WebView) chat.getWebPageView().getView());
        ((ModuleRegistry) web.getJavascriptInterface(ModuleRegistry.JS_INTERFACE_NAME))
                .sendMsg("{\"handlerName\":\"" + LivechatDfpWebBridgeModule.MODULE_NAME + "\",\"callbackId\":\"cb_1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        String js = web.getLastEvaluatedJavascript();
        assertTrue(js, js.contains("\"responseId\":\"cb_1\"") && js.contains("\"a1b2c3\""));
    }
}
