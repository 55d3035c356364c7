package com.dalveren.plugins.webrtc.observer;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.dalveren.internetcall.Event;
import com.dalveren.internetcall.model.ResultCode;
import com.dalveren.plugins.webrtc.WebRTCProvider;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.AudioManagerProvider;
import com.dalveren.react_lib.core.AudioSessionManager;
import com.dalveren.react_lib.core.NetManager;
import com.dalveren.react_lib.core.OkHttpClientConfig;
import com.dalveren.react_lib.core.RetrofitClientProvider;
import com.dalveren.react_lib.core.ServiceLocator;
import com.dalveren.react_lib.core.SessionApi;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A failed room join from the voice engine is reported to the session server with the stored credentials. */
@RunWith(RobolectricTestRunner.class)
public class VirtualCallStateObserverTest {
  @Test
  public void joinFailedReportsUserEvent() throws Exception {
    BlockingQueue<String> seen = new LinkedBlockingQueue<>();
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", ex -> {
      ByteArrayOutputStream b = new ByteArrayOutputStream();
      ex.getRequestBody().transferTo(b);
      seen.add(ex.getRequestURI().getPath() + " " + ex.getRequestHeaders().getFirst("channel-access-token") + " " + b.toString(StandardCharsets.UTF_8));
      byte[] out = "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
      ex.sendResponseHeaders(200, out.length);
      ex.getResponseBody().write(out);
      ex.close();
    });
    server.start();
    try {
      String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
      Application app = RuntimeEnvironment.getApplication();
      AppProxy.getInstance().init(app, app, true, "test", false);
      NetManager.init(new OkHttpClientConfig.Builder().setBaseUrl(base).setAllowHttp(true).build());
      AdapterCore.adaptNet(new RetrofitClientProvider());
      SessionApi api = AdapterCore.getNetAdapterHandler().getRetrofit().newBuilder().baseUrl(base).build().create(SessionApi.class);
      ServiceLocator.INSTANCE.register(SessionApi.class, () -> api);
      AdapterCore.getStorageAdapterHandler().putString("virtualcall-data", "{\"channel-access-token\":\"tok\",\"Device-Id\":\"dev\"}");

      VirtualCallStateObserver observer = new VirtualCallStateObserver(
          new AudioSessionManager(WebRTCProvider.INSTANCE, AudioManagerProvider.INSTANCE), app);
      observer.onEvent(Event.JOIN_FAILED, new ResultCode(-1, null), "room", null);
      String req = seen.poll(10, TimeUnit.SECONDS);
      assertTrue(String.valueOf(req), req != null && req.startsWith("/virtual-call/session/user-event tok ") && req.contains("\"event_type\":3"));
    } finally {
      server.stop(0);
    }
  }
}
