package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.dalveren.bke.lib.web.data.WebParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** WebManager opens pages in the web container through its manifest entry; bad params are refused. */
@RunWith(RobolectricTestRunner.class)
public class WebManagerTest {

    @Test
    public void pageOpensInTheContainerWithItsParam() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebManager.getInstance().openWeb(caller, new WebParam().setUrl("file:///android_asset/help.html").setTitle("Help"));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ResolveInfo target = caller.getPackageManager().resolveActivity(intent, 0);
        assertEquals("id.co.zennevik.digitalbank.webview.DefaultWebviewActivity", target.activityInfo.name);
        WebParam sent = intent.getParcelableExtra(WebManager.EXTRA_WEB_PARAM_KEY);
        assertEquals("file:///android_asset/help.html", sent.getUrl());
        assertEquals("Help", sent.getTitle());
    }

    @Test
    public void emptyUrlParamIsRefused() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        try {
            WebManager.getInstance().openWeb(caller, new WebParam().setUrl(""));
            fail("opened an empty url");
        } catch (IllegalArgumentException expected) {
            assertNull(shadowOf(caller).getNextStartedActivity());
        }
    }

    @Test
    public void fullScreenPageOpensInTheContainerWithoutToolbar() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebManager.getInstance().openWebWithBundle(caller, new WebParam().setUrl("file:///a.html").setFullScreen(true), new android.os.Bundle());
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals("id.co.zennevik.digitalbank.webview.DefaultWebviewActivity", caller.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        WebParam sent = intent.getParcelableExtra(WebManager.EXTRA_WEB_PARAM_KEY);
        assertEquals("file:///a.html", sent.getUrl());
        assertFalse(sent.getShowToolbar());
    }

    @Test
    public void webRouteOpensTheContainer() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        new AppDelegate().registerRoutes();
        OkRouter.routeByString(StringDecoder.applyKey("5A18135914121204120606290607191910", "uuvvuvvvw")).start(app);
        assertEquals("id.co.zennevik.digitalbank.webview.DefaultWebviewActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
