package com.dalveren.react_lib.core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.WebView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;

/** The live chat page's bridge packages answer the page: network info, the data store keeps a saved value, app permissions. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatBridgePackagesTest {
    private ShadowWebView web;
    private ModuleRegistry page;

    private void pageSends(String json) {
        page.sendMsg(json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void awaitReply(String part) throws InterruptedException {
        for (int i = 0; i < 100 && !String.valueOf(web.getLastEvaluatedJavascript()).contains(part); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(web.getLastEvaluatedJavascript(), web.getLastEvaluatedJavascript().contains(part));
    }

    @Test
    public void pageGetsNetworkInfoAndStoredValue() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        File dir = new File(activity.getCacheDir(), "LiveChat/images/cache");
        ModuleRegistry registry = new ModuleRegistry.Builder()
                .addPackage(new ProviderAdapter3(new ResultCache()).createPackage(activity))
                .addPackage(new ProviderAdapter4(new CacheWrapper(ImageDiskCache.open(dir, 1, 4 * 1024 * 1024L))).createPackage(activity))
                .build();
        WebView webView = new WebView(activity);
        web = shadowOf(webView);
        registry.attachView(webView);
        page = (ModuleRegistry) web.getJavascriptInterface(ModuleRegistry.JS_INTERFACE_NAME);

        pageSends("{\"handlerName\":\"getNetworkInfo\",\"callbackId\":\"cb_1\"}");
        awaitReply("\"networkType\":1");

        pageSends("{\"handlerName\":\"save\",\"data\":{\"key\":\"draft\",\"value\":\"hello\",\"flag\":1},\"callbackId\":\"cb_2\"}");
        awaitReply("\"responseId\":\"cb_2\"");
        pageSends("{\"handlerName\":\"load\",\"data\":{\"key\":\"draft\"},\"callbackId\":\"cb_3\"}");
        awaitReply("\"data\":\"hello\"");
    }

    @Test
    public void pageChecksAndRequestsAppPermissions() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        PermissionProvider permissions = new PermissionProvider(new PermissionPrefs(activity.getSharedPreferences("permissionRequestedStore", 0)));
        ModuleRegistry registry = new ModuleRegistry.Builder()
                .addPackage(new PermissionAdapter(new LocationPermissionHandler(new LocationServicesListener()), permissions).createPackage(activity))
                .build();
        WebView webView = new WebView(activity);
        web = shadowOf(webView);
        registry.attachView(webView);
        registry.onShowView();
        page = (ModuleRegistry) web.getJavascriptInterface(ModuleRegistry.JS_INTERFACE_NAME);

        pageSends("{\"handlerName\":\"checkAppPermission\",\"data\":{\"permissionList\":[\"camera\",\"microphone\"]},\"callbackId\":\"cb_4\"}");
        awaitReply("\"resultList\":[true,false]");
        pageSends("{\"handlerName\":\"checkAppPermission\",\"data\":{},\"callbackId\":\"cb_5\"}");
        awaitReply("\"errorMessage\":\"permissionList must not be null or empty\"");
        pageSends("{\"handlerName\":\"requestAppPermission\",\"data\":{\"permissionList\":[\"camera\"]},\"callbackId\":\"cb_6\"}");
        awaitReply("{\"responseId\":\"cb_6\",\"responseData\":{\"status\":1,");
    }
}
