package com.dalveren.addon.virtualcallsession.impl.session;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.NetManager;
import com.dalveren.react_lib.core.OkHttpClientConfig;
import com.dalveren.react_lib.core.RetrofitClientProvider;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The session as a call starts it: create, details, then polls (a failed one retried) walk it to the agent's close. */
@RunWith(RobolectricTestRunner.class)
public class SessionStateManagerTest {
    private HttpServer server;

    private static String msg(int status, String type, String sid, JsonObject content) {
        JsonObject biz = new JsonObject();
        biz.addProperty("session_id", sid);
        biz.addProperty("msg_id", "m" + status);
        biz.addProperty("msg_type", type);
        biz.addProperty("ctime", 1);
        biz.add("content", content);
        JsonObject m = new JsonObject();
        m.addProperty("biz_content", biz.toString());
        JsonArray list = new JsonArray();
        list.add(m);
        JsonObject data = new JsonObject();
        data.addProperty("session_status", status);
        data.addProperty("user_status", 4);
        data.add("biz_messages", list);
        JsonObject r = new JsonObject();
        r.addProperty("code", 0);
        r.add("data", data);
        return r.toString();
    }

    @After
    public void tearDown() {
        SessionStateManager.INSTANCE.reset();
        server.stop(0);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void sessionGoesFromQueuingToEndThenMissed() throws Exception {
        AtomicInteger polls = new AtomicInteger();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            String q = ex.getRequestURI().getQuery() == null ? "" : ex.getRequestURI().getQuery();
            String sid = q.replaceAll(".*session_id=([^&]*).*", "$1");
            String path = ex.getRequestURI().getPath();
            JsonObject joined = JsonParser.parseString("{\"cs_name\":\"Ana\",\"cs_id\":7,\"room_id\":\"r-" + sid
                    + "\",\"room_user_id\":\"u1\",\"token\":\"t\",\"token_time\":5}").getAsJsonObject();
            String body;
            if (path.endsWith("/create")) {
                body = "{\"code\":0,\"data\":{\"session_id\":\"s-1\"}}";
            } else if (path.endsWith("/details")) {
                body = "{\"code\":0,\"data\":{\"session_id\":\"" + sid
                        + "\",\"latest_msg_id\":\"0\",\"session_status\":2,\"user_status\":2,\"queue_info\":{\"number\":3}}}";
            } else {
                int n = polls.incrementAndGet() - 1; // the first poll fails (server error): retried, the call goes on
                body = n == 0 ? "{\"code\":500}"
                        : n == 1 ? msg(3, "CS_JOINED", sid, joined)
                        : n == 2 ? msg(4, "PICK_UP", sid, joined)
                        : n == 3 ? msg(4, "FUSING_SWITCH", sid, JsonParser.parseString(
                                "{\"buttons\":[{\"url\":\"https://h/\"},{\"url\":\"\"}]}").getAsJsonObject())
                        : n == 4 ? msg(7, "AGENT_CLOSE_SESSION", sid, new JsonObject())
                        : msg(8, "SYSTEM_CLOSE_SESSION", sid, JsonParser.parseString("{\"btn_text\":\"OK\"}").getAsJsonObject());
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().init(app, app, true, "test", false);
        NetManager.init(new OkHttpClientConfig.Builder().setBaseUrl(base).setAllowHttp(true).build());
        AdapterCore.adaptNet(new RetrofitClientProvider());

        SessionStateManager manager = SessionStateManager.INSTANCE;
        AtomicReference<SessionState.Failed> failed = new AtomicReference<>();
        CompletableFuture<List<SessionState>> seen = CompletableFuture.supplyAsync(() -> {
            try {
                return (List<SessionState>) BuildersKt.<Object>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> FlowKt.toList(
                        FlowKt.takeWhile(manager.getStateFlow(), (s, c2) -> {
                            // the next call resumes session s-2, which the server reports missed
                            if (s instanceof SessionState.SessionEnd) manager.startMessagePoll(app, "s-2", "0", base, "call-2", false);
                            if (s instanceof SessionState.Failed) failed.set((SessionState.Failed) s);
                            return !(s instanceof SessionState.Failed);
                        }),
                        new ArrayList<SessionState>(), (Continuation) c));
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        CompletableFuture<Object> fusing = CompletableFuture.supplyAsync(() -> {
            try {
                return BuildersKt.<Object>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> FlowKt.first(
                        manager.getFusingFlow(), (s, c2) -> s instanceof FusingState.ShowFusingSwitch, (Continuation) c));
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        MutableSharedFlow<SessionState> flow = (MutableSharedFlow<SessionState>) manager.getStateFlow();
        while (flow.getSubscriptionCount().getValue() == 0
                || ((MutableSharedFlow<?>) manager.getFusingFlow()).getSubscriptionCount().getValue() == 0) {
            Thread.sleep(10);
        }
        manager.startMessagePoll(app, "", null, base, "call-1", false);
        List<SessionState> states = new ArrayList<>(new LinkedHashSet<>(seen.get(30, TimeUnit.SECONDS)));

        assertEquals(3, ((SessionState.Queuing) states.get(0)).getQueueNumber());
        assertEquals("r-s-1", ((SessionState.Connecting) states.get(1)).getCsJoinedInfo().getRoomId());
        SessionState.Accepted accepted = (SessionState.Accepted) states.get(2);
        assertEquals("Ana", accepted.getCsJoinedInfo().getCsName());
        assertEquals("s-1", accepted.getSessionId());
        assertEquals(4, states.size());
        assertEquals("s-1", ((SessionState.SessionEnd) states.get(3)).getSessionId());
        assertEquals("OK", failed.get().getDialogData().get("btnText").getAsString());
        JsonArray buttons = ((FusingState.ShowFusingSwitch) fusing.get(1, TimeUnit.SECONDS)).getDialogData().getAsJsonArray("buttons");
        assertEquals("fusing-jump", buttons.get(0).getAsJsonObject().get("clickEventName").getAsString());
        assertEquals(false, buttons.get(1).getAsJsonObject().has("clickEventName"));
    }
}
