package com.dalveren.react_lib.core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalveren.bke.biz.user.user.spi.IUserInfo;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.virtualcall.rename.DBInternetCallModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveChatTokenTaskTest {

    /** Started as BkeApplication starts it; a token request from JS (GAInternetCall) reaches the token API and its answer comes back. */
    @Test
    public void startedTaskAnswersTheCallSdkTokenRequest() throws Exception {
        AtomicReference<String> sent = new AtomicReference<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/uapi/v2/livechat/token", ex -> {
            sent.set(new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
            byte[] b = "{\"code\":\"0\",\"msg\":\"success\",\"data\":{\"access_token\":\"tok\",\"max_ttl\":600}}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(b);
            }
        });
        server.start();
        try {
            AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), true, "test", false);
            NetManager.init(new OkHttpClientConfig.Builder().setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/").setAllowHttp(true).build());
            AdapterCore.adaptNet(new RetrofitClientProvider());
            IUserInfo info = (IUserInfo) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {IUserInfo.class},
                    (p, m, a) -> m.getName().equals("getCyCode") ? "62" : null);
            ServiceLocator2.getInstance().register(IUserManager.class, (IUserManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[] {IUserManager.class}, (p, m, a) -> {
                        switch (m.getName()) {
                            case "getUserId": return "u1";
                            case "getPhoneNo": return "812";
                            case "getUserInfo": return info;
                            default: return null;
                        }
                    }));
            new LiveChatTokenTask().start("LiveChatTokenTask");
            for (int i = 0; i < 100 && InternetCallManager.getInstance().getTokenRequester() == null; i++) {
                Thread.sleep(20);
            }
            // JS asks the GAInternetCall module, which hands the request to the requester the task set
            AtomicReference<Object> got = new AtomicReference<>();
            new DBInternetCallModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()))
                    .getCsChannelToken("sdk", new PromiseImpl(a -> got.set(a[0]), a -> got.set(a[0])));
            for (int i = 0; i < 250 && got.get() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue(String.valueOf(got.get()), String.valueOf(got.get()).contains("\"access_token\":\"tok\""));
            assertTrue(sent.get(), sent.get().contains("\"userId\":\"u1\"") && sent.get().contains("\"phone\":\"62812\""));
        } finally {
            server.stop(0);
        }
    }
}
