package com.dalveren.sz.chatbot.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dalveren.livechat.chatcommon.proto.ApplicationInfo;
import com.dalveren.react_lib.core.ActivityMessageHandler;
import com.dalveren.react_lib.core.AppConfigProvider;
import com.dalveren.react_lib.core.ConfigSnapshot;
import com.dalveren.react_lib.core.ReactNavigationHandler;
import com.dalveren.react_lib.core.RuntimeRegistry;
import com.dalveren.react_lib.core.ServiceLocator;
import com.dalveren.react_lib.core.TabsData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The chat bubble's proxy screen: "navigate" hands the chat page's address to the SDK navigator and closes. */
@RunWith(RobolectricTestRunner.class)
public class ProxyActivityTest {
    @Test
    public void navigateOpensTheChatPageThroughTheNavigator() {
        ApplicationInfo info = new ApplicationInfo("ID", "d", "14", "dev", "test", "en", "1.0", "b", "m");
        ServiceLocator.INSTANCE.register(AppConfigProvider.class, () -> new AppConfigProvider() {
            public String getDomain() { return "bank.example"; }
            public String getRegion() { return "id"; }
            public ApplicationInfo getAppInfo() { return info; }
            public String getAppVersion() { return "1.0"; }
            public String getDeviceId() { return "d"; }
            public String getLanguage() { return "en"; }
            public String getAppName() { return "app"; }
        });
        List<String> urls = new ArrayList<>();
        ActivityMessageHandler handler = new ActivityMessageHandler() {
            @Override public void handleMessage(Activity activity, TabsData msg, String url) { urls.add(url); }
        };
        RuntimeRegistry.setConfig(new ConfigSnapshot.Builder()
                .setNavigationHandler(new ReactNavigationHandler(handler)).build());
        Intent intent = new Intent().putExtra(ProxyActivity.EXTRA_JUMP_DES, ProxyActivity.JUMP_NAVIGATE);
        ProxyActivity activity = Robolectric.buildActivity(ProxyActivity.class, intent).create().get();
        assertEquals(List.of("https://chatbot.test.bank.example"), urls);
        assertTrue(activity.isFinishing());
    }
}
