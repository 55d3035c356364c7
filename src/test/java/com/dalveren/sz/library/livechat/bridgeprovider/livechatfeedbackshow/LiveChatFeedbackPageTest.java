package com.dalveren.sz.library.livechat.bridgeprovider.livechatfeedbackshow;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.dalveren.react_lib.core.ModuleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The feedback page opens on its address with LiveChatSdk3's bridge packages: the page's version call answers. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatFeedbackPageTest {
    @Test
    public void feedbackPageAnswersThroughLiveChatSdk3() throws Exception {
        Intent intent = new Intent().putExtra("url", "https://chat.test/feedback");
        TransparentActivity page = Robolectric.buildActivity(TransparentActivity.class, intent).setup().get();
        WebView webView = (WebView) page.getWebPageView().getView();
        ShadowWebView web = shadowOf(webView);
        assertTrue(web.getLastLoadedUrl(), String.valueOf(web.getLastLoadedUrl()).startsWith("https://chat.test/feedback"));
        ModuleRegistry bridge = (ModuleRegistry) web.getJavascriptInterface(ModuleRegistry.JS_INTERFACE_NAME);
        assertNotNull(bridge);
        bridge.sendMsg("{\"handlerName\":\"getNetworkInfo\",\"callbackId\":\"cb_1\"}");
        for (int i = 0; i < 100 && !String.valueOf(web.getLastEvaluatedJavascript()).contains("cb_1"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(web.getLastEvaluatedJavascript(), web.getLastEvaluatedJavascript().contains("\"responseId\":\"cb_1\""));
    }
}
