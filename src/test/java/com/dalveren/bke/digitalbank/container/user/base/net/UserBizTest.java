package com.dalveren.bke.digitalbank.container.user.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.LoginResponse;
import com.dalveren.react_lib.core.NetManager;
import com.dalveren.react_lib.core.OkHttpClientConfig;
import com.dalveren.react_lib.core.RetrofitClientProvider;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The user API call of the login screens reaches a loopback stand-in of the user API at the base URL setting. */
@RunWith(RobolectricTestRunner.class)
public class UserBizTest {
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void userTagRequestReachesTheUserApiAndItsAnswerComesBack() throws Exception {
        AtomicReference<String> sent = new AtomicReference<>();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            try (InputStream is = ex.getRequestBody()) {
                byte[] b = new byte[4096];
                for (int n; (n = is.read(b)) > 0; ) in.write(b, 0, n);
            }
            sent.set(in.toString("UTF-8"));
            // the stand-in answers with the uid it was sent
            String uid = sent.get().replaceAll(".*\"encryUid\":\"([^\"]*)\".*", "$1");
            byte[] body = ("{\"code\":\"0\",\"msg\":\"success\",\"data\":{\"userId\":\"" + uid + "\",\"accStatus\":\"ACTIVE\"}}").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), true, "test", false);
        NetManager.init(new OkHttpClientConfig.Builder().setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/").setAllowHttp(true).build());
        AdapterCore.adaptNet(new RetrofitClientProvider());

        AtomicReference<LoginResponse> got = new AtomicReference<>();
        AtomicReference<Throwable> err = new AtomicReference<>();
        UserBiz.getOneTimeTag("u-42").subscribe(got::set, err::set);
        for (int i = 0; i < 250 && got.get() == null && err.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        if (err.get() != null) throw new AssertionError(err.get());
        assertTrue(sent.get().contains("\"encryUid\":\"u-42\""));
        assertEquals("u-42", got.get().userId);
        assertEquals("ACTIVE", got.get().accStatus);
    }
}
