package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dalveren.livechat.PlatformRegistry;
import com.dalveren.livechat.addon.chat.rename.react.LiveChatSDKModule;
import com.dalveren.livechat.chatcommon.http.GetTokenResponse;
import com.dalveren.livechat.chatcommon.http.TokenResponse;
import com.dalveren.livechat.chatcommon.proto.ApplicationInfo;
import com.dalveren.livechat.chatcore.entity.ChatLocalCacheEntity;
import com.dalveren.livechat.chatcore.token.TokenManager;
import com.dalveren.livechat.chatcore.view.ChatBotView;
import com.dalveren.livechat.chatcore.view.ProxyActivity;
import com.dalveren.livechat.impl.CustomProxyActivityDialog;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** The RN live chat (chatcore bubble), its services set through PlatformRegistry: its start after sign-in, the bubble's click and close. */
@RunWith(RobolectricTestRunner.class)
public class ChatSetupTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> seen = new ArrayList<>();
    private final UserIdHolder user = new UserIdHolder() {
        String id = "-1";
        @Override public String getUserId() { return id; }
        @Override public void setUserId(String userId) { id = userId; }
    };

    @Before
    public void setUp() {
        SdkInitializer.setApplication(app);
        PlatformRegistry.INSTANCE.setUserInfoModule(user);
        AppConfig config = new AppConfig() {
            @Override public ApplicationInfo getApplicationInfo() {
                return new ApplicationInfo("ID", "d1", "14", "phone", "test", "en", "1.0", "b", "m");
            }
            @Override public String getUserId() { return "-1"; }
            @Override public boolean isEnabled() { return false; }
        };
        CsatConfig csat = new CsatConfig();
        csat.init(app, config, null);
        PlatformRegistry.INSTANCE.setApplicationModule(csat);
        ChatSetup.INSTANCE.init(app, config);
    }

    private void tokenService() {
        TokenService tokens = (sdkParam, listener) -> {
            seen.add(sdkParam);
            listener.onSuccess(new GetTokenResponse(0, "", new TokenResponse("tk1", 600, 60, "u1")));
        };
        PlatformRegistry.INSTANCE.setGetTokenProvider(tokens);
    }

    @Test
    public void userLoginFetchesTokenAndStartsTheBubble() {
        tokenService();
        ChatSetup.INSTANCE.setSdkParam("p1");
        ChatSetup.INSTANCE.onUserChanged("42");
        assertEquals(List.of("p1"), seen);
        assertEquals("tk1", TokenManager.INSTANCE.getToken());
        assertEquals("42", user.getUserId());
        assertTrue(ChatBotManager2.getInstance().initialized);
    }

    @Test
    public void bubbleClickOpensTheChatThroughTheAppNavigator() {
        NavigatorProvider appNavigator = (activity, path, data) -> seen.add(path.getPath());
        ServiceLocator.INSTANCE.register(NavigationService.class, () -> new ProviderNavigator(appNavigator));
        ChatBotManager2.getInstance().onRootClick();
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        ProxyActivity proxy = Robolectric.buildActivity(ProxyActivity.class, started).setup().get();
        assertEquals(List.of(ChatApiConfig.getChatBaseUrl()), seen);
        assertTrue(proxy.isFinishing());
    }

    @Test
    public void bubbleCloseAsksInTheDialogHost() {
        ServiceLocator.INSTANCE.register(ActionCallback2.class, ChatProvider::new);
        ServiceLocator.INSTANCE.register(ActivityProvider.class, JumpDialogActivityProvider::new);
        new ChatBotView(app).openRatingPage("s1", "user");
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        CustomProxyActivityDialog host = Robolectric.buildActivity(CustomProxyActivityDialog.class, started).setup().get();
        ShadowDialog.getLatestDialog().findViewById(com.dalveren.bke.lib.commonui.R.id.btn_dialog_confirm).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.isFinishing());
    }

    @Test
    public void chatPageTokenRequestGoesThroughTheBridge() {
        ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
        tokenService();
        LiveChatSDKModule module = (LiveChatSDKModule) new LiveChatReactPackageFactory(new LiveChatBridge(app)).createPackage()
                .createNativeModules(new ReactApplicationContext(app)).get(0);
        List<Object> answers = new ArrayList<>();
        module.liveChatGetToken("{\"sdk_param\":\"p2\"}", new PromiseImpl(a -> answers.add(a[0]), a -> answers.add(a[0])));
        assertEquals(List.of("p2"), seen);
        assertEquals("p2", ChatSetup.INSTANCE.getSdkParam());
        assertTrue(answers.get(0).toString(), answers.get(0).toString().contains("\"error\":0"));
    }

    @Test
    public void aPollWithoutNewMessagesIsFollowedByTheNextPoll() throws Exception {
        BlockingQueue<String> polls = new LinkedBlockingQueue<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            polls.add(exchange.getRequestURI().getPath());
            byte[] body = "{\"code\":0,\"data\":{\"messages\":[]}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ConfigSnapshot previous = RuntimeRegistry.getConfig();
        RuntimeRegistry.setConfig(new ConfigSnapshot.Builder().setHttpClientFactory(OkHttpClient::new).build());
        ChatBotPresenter2 presenter = new ChatBotPresenter2(null);
        try {
            String domain = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            presenter.prepareSession(new ChatLocalCacheEntity("k1", "s1", "c1", "", "", domain, null, null, 30, 0L,
                    false, true, null, 0L, null, null, null, null, "t1", null, null, null, null));
            presenter.requestChatMessage();
            for (int i = 0; i < 200 && polls.size() < 2; i++) {
                Thread.sleep(25);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(String.valueOf(polls), polls.size() >= 2);
        } finally {
            presenter.stopLoopRequest();
            ChatBotManager2.getInstance().clearChatState();
            RuntimeRegistry.setConfig(previous);
            server.stop(0);
        }
    }
}
