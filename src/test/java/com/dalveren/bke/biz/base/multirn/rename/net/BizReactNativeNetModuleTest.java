package com.dalveren.bke.biz.base.multirn.rename.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dalveren.bke.biz.base.rn.module.net.BusinessEncryptInfo;
import com.dalveren.bke.biz.base.rn.module.net.IBizReactNativeNetModule;
import com.dalveren.bke.lib.compactmodule.rn.rename.net.ReactNativeNetModule;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.NetManager;
import com.dalveren.react_lib.core.OkHttpClientConfig;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.RetrofitClientProvider;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GANet as the module registry creates it: JS's fetch(json, promise) against a loopback server. */
@RunWith(RobolectricTestRunner.class)
public class BizReactNativeNetModuleTest {

    private HttpServer server;
    private final AtomicReference<String> seenBody = new AtomicReference<>();
    private BizReactNativeNetModule module;
    private String base;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            seenBody.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "{\"code\":\"0\",\"msg\":\"success\",\"data\":{\"balance\":42}}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), true, "test", false);
        NetManager.init(new OkHttpClientConfig.Builder().setBaseUrl(base).setAllowHttp(true).build());
        AdapterCore.adaptNet(new RetrofitClientProvider());
        ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
        module = new BizReactNativeNetModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()),
                new ReactNativeNetModule.IRNNetCallback() {
                    @Override
                    public void errorHandle(String errorMsg) {
                    }

                    @Override
                    public void openLoginActivity(Context context) {
                    }
                });
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void fetchPostsTheBodyAndResolvesTheServerData() throws Exception {
        List<Object> answers = new ArrayList<>();
        module.fetch("{\"url\":\"" + base + "account/balance\",\"options\":{\"method\":\"POST\",\"body\":{\"id\":7}}}", promise(answers));
        for (int i = 0; i < 250 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("{\"id\":7}", seenBody.get());
        assertTrue(String.valueOf(answers.get(0)), String.valueOf(answers.get(0)).contains("\"data\":{\"balance\":42}"));
    }

    @Test
    public void unsupportedMethodAndBadJsonAnswerWithTheirCodes() {
        List<Object> answers = new ArrayList<>();
        module.fetch("{\"url\":\"x\",\"options\":{\"method\":\"PUT\"}}", promise(answers));
        module.fetch("not json", promise(answers));
        assertTrue(String.valueOf(answers.get(0)).contains("\"code\":111"));
        assertTrue(String.valueOf(answers.get(1)).contains("\"code\":110"));
    }

    @Test
    public void encryptedFetchWithAPublicKeyDoesNotReportAnEmptyKey() throws Exception {
        ServiceLocator2.getInstance().register(IBizReactNativeNetModule.class,
                businessId -> new BusinessEncryptInfo(businessId, "0123456789abcdef0123456789abcdef", "1"));
        BizReactNativeNetModule encrypting = new BizReactNativeNetModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()), null);
        AtomicInteger emptyKeys = new AtomicInteger();
        encrypting.setEmptyKeyDetector(emptyKeys::incrementAndGet);
        List<Object> answers = new ArrayList<>();
        String businessIdParam = NativeCipher.applyKey("1400051C191006063F32", "vuvuwuuuv");
        encrypting.encryptedFetch("{\"" + businessIdParam + "\":\"7\",\"url\":\"" + base
                + "account/balance\",\"options\":{\"method\":\"POST\",\"body\":{\"id\":7}}}", promise(answers));
        for (int i = 0; i < 250 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(seenBody.get(), seenBody.get().contains(BizReactNativeNetModule.REQ_ENCRYPTED_KEY));
        assertEquals(0, emptyKeys.get());
    }

    private static PromiseImpl promise(List<Object> answers) {
        return new PromiseImpl(args -> answers.add(args[0]), args -> answers.add(args[0]));
    }
}
