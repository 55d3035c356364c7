package id.co.zennevik.digitalbank.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;

import com.dalveren.bke.digitalbank.container.base.service.WebService;
import com.dalveren.bke.digitalbank.container.base.web.WebAdapterImpl;
import com.dalveren.bke.digitalbank.container.base.web.WebViewActivityImpl;
import com.dalveren.bke.digitalbank.container.user.config.UserConfig;
import com.dalveren.bke.lib.web.data.WebParam;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppConfig6;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.ConfigProvider;
import com.dalveren.react_lib.core.EventListener2;
import com.dalveren.react_lib.core.ModuleRegistry;
import com.dalveren.react_lib.core.NetManager;
import com.dalveren.react_lib.core.OkHttpClientConfig;
import com.dalveren.react_lib.core.RemoteService;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.UserInfoModule2;
import com.dalveren.react_lib.core.WebCacheConfig;
import com.dalveren.react_lib.core.WebManager;
import com.dalveren.react_lib.core.WebSdkManager;
import com.dalveren.react_lib.core.WebTrackingModule;
import com.dalveren.react_lib.core.WebViewConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The web container opens a loopback page from WebManager's Intent, and the page's bridge calls reach the default and the app's modules. */
@RunWith(RobolectricTestRunner.class)
public class WebContainerTest {

    @Test
    public void opensThePageAndItsBridgeAnswers() {
        Application app = RuntimeEnvironment.getApplication();
        // as BkeApplication.initWebProcessConfig and BaseBizLifeCycle set up the web side
        WebSdkManager.getInstance().setDelegate(new WebSdkManager.WebSdkDelegate() {
            public Context provideContext() { return app; }
            public AppConfig6 provideWebInterface() {
                return new AppConfig6() {
                    public ConfigProvider getRuntimeConfig() { return new WebCacheConfig(); }
                    public boolean isDevMode() { return false; }
                    public String getProcessName() { return app.getPackageName(); }
                    public Class<? extends RemoteService> getServiceClass() { return WebService.class; }
                    public boolean isEnablePreload() { return false; }
                };
            }
        });
        ServiceLocator2.getInstance().register(WebViewConfig.class, new WebViewActivityImpl());
        AdapterCore.adaptWeb(new WebAdapterImpl());
        AppProxy.getInstance().init(app, app, true, "test", false);
        NetManager.init(new OkHttpClientConfig.Builder().setBaseUrl("http://127.0.0.1:8080/").setAllowHttp(true).build());
        List<String> tracked = new ArrayList<>();
        AdapterCore.adaptTrackingHandler(new EventListener2() {
            public void onEvent(String event, String type, String extensions, String source, Object state) { tracked.add(event + "|" + state); }
            public void onMessage(String message) { }
        });

        // the page's host may use only the app modules the high config white-lists for it
        UserConfig.getHighConfig().bankingWebBridgeConfig.hostWhiteList.put("127\\.0\\.0\\.1", Collections.singletonList("isLiveChatRNSDKEnabled"));
        String url = "http://127.0.0.1:8080/help.html";
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebManager.getInstance().openWeb(caller, new WebParam().setUrl(url).setTitle("Help"));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // the container reads its param under its own hidden key (left encoded by the stand-in reader)
        Parcelable param = intent.getParcelableExtra(WebManager.EXTRA_WEB_PARAM_KEY);
        intent.putExtra(StringDecoder.decode("302E232536282132352A2636253A36", "uvwwwwvww"), param);
        DefaultWebviewActivity page = Robolectric.buildActivity(DefaultWebviewActivity.class, intent).setup().get();

        ShadowWebView web = shadowOf(page.createWebView());
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith(url));
        assertEquals("Help", page.getTitle().toString());

        ModuleRegistry bridge = (ModuleRegistry) web.getJavascriptInterface(ModuleRegistry.JS_INTERFACE_NAME);
        bridge.sendMsg("{\"handlerName\":\"showToast\",\"data\":{\"toast\":{\"message\":\"Saved\"}},\"callbackId\":\"cb_1\"}");
        String trackingModule = new WebTrackingModule(page).getModuleName();
        bridge.sendMsg("{\"handlerName\":\"" + trackingModule + "\",\"data\":{\"page\":\"help\"},\"callbackId\":\"cb_2\"}");
        bridge.sendMsg("{\"handlerName\":\"isLiveChatRNSDKEnabled\",\"callbackId\":\"cb_3\"}");
        bridge.sendMsg("{\"handlerName\":\"" + new UserInfoModule2(page).getModuleName() + "\",\"callbackId\":\"cb_4\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals("[|{}]", tracked.toString());
        assertTrue(web.getLastEvaluatedJavascript(), web.getLastEvaluatedJavascript().contains("{\"responseId\":\"cb_3\",\"responseData\":{\"enabled\":"));
        assertFalse(web.getLastEvaluatedJavascript().contains("cb_4"));
    }
}
