package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.dalveren.bke.biz.user.user.spi.IUserInfo;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.base.web.WebAdapterImpl;
import com.dalveren.bke.lib.commonui.BaseActivity;

import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;


/** A page's calls reach the bridge modules through the registry's JS interface; replies go back to the page. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    private Activity activity;
    private WebView webView;
    private ShadowWebView shadowWebView;
    private ModuleRegistry page;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the default modules, as the container's initPlugins takes them
        ContentSource source = ExtensionRegistry.getInstance().createProvider(activity);
        HasHandlerBridgeHandler hasHandler = new HasHandlerBridgeHandler();
        hasHandler.setContext(activity);
        hasHandler.setHandlerName(HasHandlerBridgeHandler.HAS_HANDLER);
        hasHandler.setModuleRegistry(source);
        ModuleRegistry.Builder builder = new ModuleRegistry.Builder().addPackage(source).addModule(hasHandler);
        // the app's modules, from the web adapter BkeApplication adapts (as initPlugins adds them)
        for (Object plugin : new WebAdapterImpl().getPlugins(activity)) {
            builder.addModule((BaseBridgeModule) plugin);
        }
        ModuleRegistry registry = builder.build();
        webView = new WebView(activity);
        shadowWebView = shadowOf(webView);
        registry.attachView(webView);
        // what the page's script calls
        page = (ModuleRegistry) shadowWebView.getJavascriptInterface(ModuleRegistry.JS_INTERFACE_NAME);
    }

    private void pageSends(String json) {
        page.sendMsg(json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void moduleAnswersThePage() {
        pageSends("{\"handlerName\":\"hasHandler\",\"data\":{\"handler\":\"showToast\"},\"callbackId\":\"cb_1\"}");
        String js = shadowWebView.getLastEvaluatedJavascript();
        assertTrue(js, js.contains("_handleMessageFromObjC('{\"responseId\":\"cb_1\",\"responseData\":{\"status\":1}}')"));

        pageSends("{\"handlerName\":\"showToast\",\"data\":{\"toast\":{\"message\":\"Saved\"}},\"callbackId\":\"cb_2\"}");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appModuleAnswersFromTheStoredFlag() {
        pageSends("{\"handlerName\":\"isLiveChatRNSDKEnabled\",\"callbackId\":\"cb_5\"}");
        assertTrue(shadowWebView.getLastEvaluatedJavascript().contains("{\"responseId\":\"cb_5\",\"responseData\":{\"enabled\":false}}"));
        AdapterCore.getStorageAdapterHandler().putBoolean("enableLivechatRnSdk", true);
        pageSends("{\"handlerName\":\"isLiveChatRNSDKEnabled\",\"callbackId\":\"cb_6\"}");
        assertTrue(shadowWebView.getLastEvaluatedJavascript().contains("{\"responseId\":\"cb_6\",\"responseData\":{\"enabled\":true}}"));
    }

    @Test
    public void defaultModulesAnswer() {
        pageSends("{\"handlerName\":\"openExternalLink\",\"data\":{\"url\":\"https://example.com/terms\"},\"callbackId\":\"cb_7\"}");
        assertTrue(shadowWebView.getLastEvaluatedJavascript().contains("{\"responseId\":\"cb_7\",\"responseData\":{\"status\":1}}"));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.hasCategory(Intent.CATEGORY_BROWSABLE));
        // the request module answers once the router has handled the link (no router handler here: a failure)
        pageSends("{\"handlerName\":\"" + RequestBridgeModule.MODULE_NAME + "\",\"data\":{\"url\":\"https://example.com/x\"},\"callbackId\":\"cb_8\"}");
        assertTrue(shadowWebView.getLastEvaluatedJavascript().contains("{\"responseId\":\"cb_8\",\"responseData\":{}}"));
    }

    @Test
    public void requestModuleAnswersACallWithoutData() {
        pageSends("{\"handlerName\":\"" + RequestBridgeModule.MODULE_NAME + "\",\"callbackId\":\"cb_19\"}");
        assertTrue(shadowWebView.getLastEvaluatedJavascript(), shadowWebView.getLastEvaluatedJavascript().contains("{\"responseId\":\"cb_19\",\"responseData\":{}}"));
    }

    @Test
    public void userInfoAnswersUnlessAnUpdateIsDue() {
        IUserInfo info = (IUserInfo) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {IUserInfo.class},
                (p, m, a) -> m.getName().equals("getShopeeUid") ? (Object) 7L : "Ann");
        ServiceLocator2.getInstance().register(IUserManager.class, (IUserManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IUserManager.class}, (p, m, a) -> m.getName().equals("isLogin") ? Boolean.TRUE : m.getName().equals("getUserInfo") ? info : "u1"));
        pageSends("{\"handlerName\":\"" + UserInfoModule2.MODULE_NAME + "\",\"callbackId\":\"cb_9\"}");
        assertTrue(shadowWebView.getLastEvaluatedJavascript(), shadowWebView.getLastEvaluatedJavascript().contains(
                "{\"responseId\":\"cb_9\",\"responseData\":{\"uid\":\"u1\",\"isLogin\":true,\"name\":\"Ann\",\"firstName\":\"Ann\",\"shopeeUid\":7}}"));
        AppProxy.getInstance().setForcedUpdate(true);
        try {
            pageSends("{\"handlerName\":\"" + UserInfoModule2.MODULE_NAME + "\",\"callbackId\":\"cb_10\"}");
            assertFalse(shadowWebView.getLastEvaluatedJavascript().contains("cb_10"));
        } finally {
            AppProxy.getInstance().setForcedUpdate(false);
        }
    }

    @Test
    public void permissionRequestAnswersWithTheStatus() {
        pageSends("{\"handlerName\":\"requestAppPermission\",\"data\":{\"permissionName\":\"teleport\"},\"callbackId\":\"cb_11\"}");
        // a name the app does not map: answered with the status unset
        assertTrue(shadowWebView.getLastEvaluatedJavascript().contains("{\"responseId\":\"cb_11\",\"responseData\":{\"permissionStatus\":false}}"));
        AppManager.getInstance().addActivity(activity);
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        pageSends("{\"handlerName\":\"requestAppPermission\",\"data\":{\"permissionName\":\"camera\"},\"callbackId\":\"cb_12\"}");
        assertTrue(shadowWebView.getLastEvaluatedJavascript().contains("{\"responseId\":\"cb_12\",\"responseData\":{\"permissionStatus\":true}}"));
    }

    @Test
    public void unknownHandlerAndEmptyNameGetNoAnswer() {
        pageSends("{\"handlerName\":\"hasHandler\",\"data\":{\"handler\":\"\"},\"callbackId\":\"cb_3\"}");
        assertNull(shadowWebView.getLastEvaluatedJavascript());
        pageSends("{\"handlerName\":\"hasHandler\",\"data\":{\"handler\":\"noSuchModule\"},\"callbackId\":\"cb_4\"}");
        assertTrue(shadowWebView.getLastEvaluatedJavascript().contains("{\"responseId\":\"cb_4\",\"responseData\":{\"status\":0}}"));
    }

    @Test
    public void badMessagesAreDroppedUnanswered() {
        pageSends("{\"handlerName\":\"showToast\",\"data\":");
        pageSends("{\"data\":{\"toast\":{\"message\":\"x\"}},\"callbackId\":\"cb_17\"}");
        pageSends("{\"handlerName\":\"noSuchModule\",\"callbackId\":\"cb_18\"}");
        assertNull(shadowWebView.getLastEvaluatedJavascript());
        assertNull(ShadowToast.getLatestToast());
    }

    public static class Host extends BaseActivity {
        @Override public int initContentViewId() { return id.co.zennevik.digitalbank.R.layout.activity_webproxy; }
    }

    @Test
    public void shopeeLinkOffersTheStoreWhenShopeeIsMissing() {
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), true, "test", false);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ModuleRegistry.Builder builder = new ModuleRegistry.Builder();
        for (Object plugin : new WebAdapterImpl().getPlugins(host)) {
            builder.addModule((BaseBridgeModule) plugin);
        }
        WebView view = new WebView(host);
        builder.build().attachView(view);
        ((ModuleRegistry) shadowOf(view).getJavascriptInterface(ModuleRegistry.JS_INTERFACE_NAME))
                .sendMsg("{\"handlerName\":\"" + new ShopeeLinkModule(host).getModuleName() + "\",\"callbackId\":\"cb_13\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.confirmDialog.isShowing());
    }

    @Test
    public void dynamicConfigurationAnswersFromTheCachedConfig() {
        ConfigManager.getInstance().saveConfig(0, "{\"faqUrl\":\"https://help.example/faq\"}");
        pageSends("{\"handlerName\":\"getDynamicConfiguration\",\"data\":{\"key\":\"faqUrl\"},\"callbackId\":\"cb_14\"}");
        assertTrue(shadowWebView.getLastEvaluatedJavascript().contains("{\"responseId\":\"cb_14\",\"responseData\":{\"config\":\"https://help.example/faq\"}}"));
    }

    @Test
    public void dynamicConfigurationPrefersTheHighConfigOverTheDefault() {
        ConfigManager.getInstance().saveConfig(0, "{\"helpUrl\":\"https://help.example/new\"}");
        ConfigManager.getInstance().saveConfig(1, "{\"helpUrl\":\"https://help.example/old\"}");
        pageSends("{\"handlerName\":\"getDynamicConfiguration\",\"data\":{\"key\":\"helpUrl\"},\"callbackId\":\"cb_16\"}");
        assertTrue(shadowWebView.getLastEvaluatedJavascript().contains("{\"responseId\":\"cb_16\",\"responseData\":{\"config\":\"https://help.example/new\"}}"));
    }

    @Test
    public void openLiveChatWebOpensTheChatForAChatLinkOnly() {
        LiveChatManager.getInstance().init(RuntimeEnvironment.getApplication(), "ID", "dev1", false, "en", "1.0", "example.test");
        pageSends("{\"handlerName\":\"openLiveChatWeb\",\"data\":{\"url\":\"https://example.com/help\"},\"callbackId\":\"cb_15\"}");
        assertNull(shadowOf(activity).getNextStartedActivity());
        pageSends("{\"handlerName\":\"openLiveChatWeb\",\"data\":{\"url\":\"https://chatbot.example.test/?from=web\"},\"callbackId\":\"cb_16\"}");
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.dalveren.sz.library.livechat.DefaultLiveChatActivity.class.getName(), chat.getComponent().getClassName());
    }
}
