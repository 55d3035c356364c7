package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterIdentifier;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterOptions;
import com.dalveren.bke.lib.superrouter.constants.SuperRouterConstants;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The super router's partner-account links (Bind/Link handlers, in AppDelegate.registerNullSafe's order) start the connect request from the screen on top. */
@RunWith(RobolectricTestRunner.class)
public class ShopeeLinkHandlersTest {
    public static class Host extends BaseActivity {
        @Override public int initContentViewId() { return id.co.zennevik.digitalbank.R.layout.activity_webproxy; }
    }

    private final List<String> sent = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private Host top;
    private SuperRouterManager router;
    private DisplayOptions savedSecurity;

    @Before
    public void setUp() throws Exception {
        // the risk SDK's device fingerprint, which the app's security slot (no SDK here) leaves empty
        savedSecurity = AdapterCore.getInstance().securityHandler;
        AdapterCore.adaptSecurity(new SecurityAdapter() {
            @Override public String describe(boolean z, boolean z2) { return "dfp-1"; }
        });
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            sent.add(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), true, "test", false);
        NetManager.init(new OkHttpClientConfig.Builder().setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                .setAllowHttp(true).build());
        AdapterCore.adaptNet(new RetrofitClientProvider());
        router = new SuperRouterManager()
                .registerNativeActionHandler(new OpenPageHandler())
                .registerNativeActionHandler(new PageActionHandler())
                .registerNativeActionHandler(new BindShopeeHandler())
                .registerNativeActionHandler(new CampaignReferralHandler())
                .registerNativeActionHandler(new LinkShopeeHandler());
        top = Robolectric.buildActivity(Host.class).setup().get();
        AppManager.getInstance().addActivity(top);
    }

    @After
    public void tearDown() {
        AdapterCore.getInstance().securityHandler = savedSecurity;
        AppManager.getInstance().removeActivity(top);
        server.stop(0);
    }

    private String route(String module, String pattern, Map<String, String> config) throws InterruptedException {
        SuperRouterIdentifier id = new SuperRouterIdentifier(SuperRouterConstants.RouteTypes.nativeType,
                SuperRouterConstants.RouteTypes.pageType, "", new SuperRouterOptions(), "");
        id.config = config;
        String failed = top.getString(com.dalveren.bke.biz.user.user_extra.R.string.bke_toast_connectshopee_error);
        if (ToastUtils2.messageView != null) ToastUtils2.messageView.setText("");
        assertTrue(router.handleNativeAction(new SuperRouterModel(module, pattern, id, "")));
        for (int i = 0; i < 250 && (ToastUtils2.messageView == null || !failed.contentEquals(ToastUtils2.messageView.getText())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // the request failed: the screen drops its loading and says so
        assertEquals(failed, ToastUtils2.messageView.getText().toString());
        return sent.get(0);
    }

    @Test
    public void bindLinkSendsItsCodeFromTheTopScreen() throws Exception {
        String body = route("m", "/p", Map.of(BindShopeeHandler.CODE_KEY, "c-1"));
        assertTrue(body, body.contains("\"token\":\"c-1\"") && body.contains("\"checkoutWay\":1"));
    }

    @Test
    public void connectLinkSendsItsLinkAsTheLinkageChannel() throws Exception {
        String body = route(LinkShopeeHandler.MODULE_NAME, "/" + LinkShopeeHandler.PATH_SUFFIX,
                Map.of(LinkShopeeHandler.TYPE_KEY, LinkShopeeHandler.TYPE_CONNECT, LinkShopeeHandler.URL_KEY, "l-2"));
        assertTrue(body, body.contains("\"token\":\"l-2\"") && body.contains("\"checkoutWay\":3"));
    }
}
