package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.dalveren.bke.lib.compactmodule.rn.filemanager.FilePreviewCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** LiveChatSdk3's packages: the page's facial verification call reaches the app's callback; a file opens in the preview screen. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatSdk3ProvidersTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void facialVerificationCallReachesTheCallback() throws Exception {
        CallbackProvider app = new CallbackProvider() {
            @Override public void handleEvent(KeyedSetter<Object> promise, EventEmitter emitter, Object params) {
                promise.put("verified:" + ((java.util.Map<?, ?>) params).get("scene"));
            }
            @Override public void handleEventWithContext(KeyedSetter<Object> promise, EventEmitter emitter, Object params, Context context) {
                handleEvent(promise, emitter, params);
            }
        };
        ModuleRegistry registry = new ModuleRegistry.Builder().addPackage(new DefaultProvider(app).createPackage(activity)).build();
        WebView webView = new WebView(activity);
        ShadowWebView web = shadowOf(webView);
        registry.attachView(webView);
        ((ModuleRegistry) web.getJavascriptInterface(ModuleRegistry.JS_INTERFACE_NAME))
                .sendMsg("{\"handlerName\":\"lcFacialVerification\",\"data\":{\"scene\":\"chat\"},\"callbackId\":\"cb_1\"}");
        for (int i = 0; i < 100 && !String.valueOf(web.getLastEvaluatedJavascript()).contains("verified"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String js = web.getLastEvaluatedJavascript();
        assertTrue(js, js.contains("cb_1") && js.contains("\"responseData\":\"verified:chat\""));
    }

    @Test
    public void fileOpensInThePreviewScreen() {
        String[] result = {null};
        new DefaultFilePreviewer(activity).previewFile("https://files.test/a.pdf", "a.pdf", new FilePreviewCallback() {
            @Override public void onFailure(String msg) { result[0] = msg; }
            @Override public void onSuccess() { result[0] = "ok"; }
        });
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("id.co.zennevik.digitalbank.livechat.FilePreviewActivity", started.getComponent().getClassName());
        assertEquals("https://files.test/a.pdf", started.getStringExtra("FILE_URL"));
        assertEquals("ok", result[0]);
    }
}
