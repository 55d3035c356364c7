package com.dalveren.react_lib.core;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.appsflyer.AppsFlyerLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppsFlyerDeepLinkTest {

    /** A link opened before the host screen exists is kept, with its click parameters, for the screen to pick up. */
    @Test
    public void linkBeforeHostScreenIsKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().init(app, app, false, "test", false);
        StorageManager2.getInstance().initMmkv();
        AppsFlyerLib sdk = AppsFlyerLib.getInstance();
        AppsFlyerDeepLinkHandler.subscribeDeepLink(app, sdk);
        sdk.init("test-key", null, app);
        sdk.performOnDeepLinking(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://bank.onelink.me/abcd?deep_link_value=transfer&af_sub1=promo")), app);
        for (int i = 0; i < 100 && AppsFlyerDeepLinkHandler.getDeepLinkBundle() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(AppsFlyerDeepLinkHandler.getDeepLinkBundle());
        assertTrue(AppsFlyerDeepLinkHandler.getDeepLinkBundle().toString().contains("af_sub1"));
    }
}
