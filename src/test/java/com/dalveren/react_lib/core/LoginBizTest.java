package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.dalveren.bke.digitalbank.container.user.viewmodel.login.LoginViewModelImpl;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A password login request built by LoginBiz reaches a loopback server through the app's client; the answer comes back. */
@RunWith(RobolectricTestRunner.class)
public class LoginBizTest {

    private HttpServer server;
    private final AtomicReference<String> sent = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            sent.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "{\"code\":\"0\",\"msg\":\"success\",\"data\":{\"token\":\"tk-1\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), true, "test", false);
        NetManager.init(new OkHttpClientConfig.Builder().setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/").setAllowHttp(true).build());
        AdapterCore.adaptNet(new RetrofitClientProvider());
        ServiceLocator2.getInstance().register(LoginHostCallback.class, new LoginViewModelImpl());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void credentialsLoginPostsTheRequestAndDeliversTheToken() throws Exception {
        Bundle args = new Bundle();
        args.putString("deviceId", "dev-1");
        args.putString("source", "login_page");
        LoginParams params = new LoginParams();
        params.parseArguments(args);
        AtomicReference<String> token = new AtomicReference<>();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/user/login";
        LoginBiz.loginWithCredentials("0812", "08**12", "enc-pwd", params, url, new HashMap<>())
                .subscribe(new BaseRespV2Observer<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        token.set(response.token);
                    }
                });
        for (int i = 0; i < 250 && token.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("tk-1", token.get());
        JsonObject body = JsonParser.parseString(sent.get()).getAsJsonObject();
        assertEquals("08**12", body.get("username").getAsString());
        assertEquals("dev-1", body.get("deviceId").getAsString());
        assertEquals("login_page", body.get("requestSource").getAsString());
        JsonObject risk = body.getAsJsonObject("rdVerifyInfo");
        assertEquals("enc-pwd", risk.get("password").getAsString());
        assertEquals("0812", risk.get("phone").getAsString());
        assertTrue(risk.get("random").getAsString().length() > 16);
        assertEquals(0, risk.get("clientCached").getAsInt());
    }
}
