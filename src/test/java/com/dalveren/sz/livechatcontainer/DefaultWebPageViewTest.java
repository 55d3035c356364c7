package com.dalveren.sz.livechatcontainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.dalveren.react_lib.core.WebPageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The live-chat page view loads its model's address with the chat client and settings in place. */
@RunWith(RobolectricTestRunner.class)
public class DefaultWebPageViewTest {
    @Test
    public void loadsModelUrl() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DefaultWebPageView page = new DefaultWebPageView.Builder(activity).livechatver("10500").build();
        String url = "https://chat.example.test/?lang=en";
        page.setModel(new WebPageModel(url));
        WebView web = page.getView();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals(true, web.getSettings().getJavaScriptEnabled());
        assertEquals(true, web.getSettings().getUserAgentString().endsWith("livechatver/10500"));
    }

    @Test
    public void mailLinkWithoutMailAppKeepsTheAppRunning() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).checkActivities(true);
        DefaultWebPageView page = new DefaultWebPageView.Builder(activity).build();
        page.setModel(new WebPageModel("https://chat.example.test/"));
        WebView web = page.getView();
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:help@bank.example"));
    }
}
