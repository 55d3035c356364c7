package com.dalveren.livechat.addon.chat.rename.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalveren.livechat.chatcommon.http.GetTokenResponse;
import com.dalveren.react_lib.core.BotResponse;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.LiveChatReactPackageFactory;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.TokenListener2;
import com.dalveren.react_lib.core.WebViewBridge;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GACSLiveChat as its package creates it; the SDK bridge answers the token request (-2: no login needed). */
@RunWith(RobolectricTestRunner.class)
public class LiveChatSDKModuleTest {

    @Test
    public void tokenRequestGoesToTheSdkAndItsAnswerResolvesThePromise() {
        ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
        List<String> asked = new ArrayList<>();
        WebViewBridge sdk = new WebViewBridge() {
            @Override public void loadUrl(String url) { }
            @Override public void close() { }
            @Override public BotResponse handleRequest(String request) { return null; }
            @Override public void callSdk(String sdkParam, TokenListener2 callback) {
                asked.add(sdkParam);
                if (sdkParam.equals("guest")) {
                    callback.onFailure(new GetTokenResponse(-2, "guest", null));
                } else {
                    callback.onSuccess(new GetTokenResponse(0, "ok", null));
                }
            }
        };
        LiveChatSDKModule module = (LiveChatSDKModule) new LiveChatReactPackageFactory(sdk).createPackage()
                .createNativeModules(new ReactApplicationContext(RuntimeEnvironment.getApplication())).get(0);
        assertEquals("GACSLiveChat", module.getName());
        List<Object> answers = new ArrayList<>();
        module.liveChatGetToken("{\"sdk_param\":\"p1\"}", new PromiseImpl(a -> answers.add(a[0]), a -> answers.add(a[0])));
        module.liveChatGetToken("{\"sdk_param\":\"guest\"}", new PromiseImpl(a -> answers.add(a[0]), a -> answers.add(a[0])));
        module.sendDataToFloatingChatBubble("{\"chatData\":\"x\"}", new PromiseImpl(a -> answers.add(a[0]), a -> answers.add(a[0])));
        assertEquals("[p1, guest]", asked.toString());
        assertTrue(answers.get(0).toString(), answers.get(0).toString().contains("\"error\":0"));
        assertTrue(answers.get(1).toString(), answers.get(1).toString().contains("\"error\":-2"));
        assertTrue(answers.get(2).toString(), answers.get(2).toString().contains("\"errorMessage\":\"chat bot is null\""));
    }
}
