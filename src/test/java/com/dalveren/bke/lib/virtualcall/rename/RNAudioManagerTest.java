package com.dalveren.bke.lib.virtualcall.rename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.dalveren.react_lib.core.AudioManagerProvider;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ReactApi;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.sun.net.httpserver.HttpServer;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** AudioManager module over the call audio provider: download from the (loopback) file server, play it, a missing file, stop. */
@RunWith(RobolectricTestRunner.class)
public class RNAudioManagerTest {
  private HttpServer server;

  @After
  public void tearDown() {
    AudioManagerProvider.INSTANCE.releasePlayer();
    server.stop(0);
  }

  @Test
  public void downloadsAndPlays() throws Exception {
    ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", ex -> {
      boolean found = ex.getRequestURI().getPath().equals("/hold.mp3");
      ex.sendResponseHeaders(found ? 200 : 404, found ? 256 : -1);
      if (found) ex.getResponseBody().write(new byte[256]);
      ex.close();
    });
    server.start();
    String base = "http://127.0.0.1:" + server.getAddress().getPort();
    List<String> events = new CopyOnWriteArrayList<>();
    ReactApplicationContext ctx = new ReactApplicationContext(RuntimeEnvironment.getApplication()) {
      @Override
      public <T extends JavaScriptModule> T getJSModule(Class<T> c) {
        return c.cast(Proxy.newProxyInstance(c.getClassLoader(), new Class[]{c}, (p, m, a) -> events.add(String.valueOf(a[1]))));
      }
    };
    RNAudioManager module = new RNAudioManager(ctx, AudioManagerProvider.INSTANCE);
    assertEquals("AudioManager", module.getName());
    List<Object> answers = new CopyOnWriteArrayList<>();
    module.download("{\"url\":\"" + base + "/hold.mp3\"}", new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected")));
    module.download("{\"url\":\"" + base + "/gone.mp3\"}", new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected")));
    for (int i = 0; i < 500 && events.size() < 2; i++) Thread.sleep(10);
    assertTrue(events.toString(), events.stream().anyMatch(e -> e.contains("hold.mp3") && e.contains("\"errorCode\":0")));
    assertTrue(events.toString(), events.stream().anyMatch(e -> e.contains("gone.mp3") && e.contains("\"errorCode\":1")));
    module.play("{\"url\":\"" + base + "/hold.mp3\",\"numOfLoops\":-1}", new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected")));
    module.play("{\"url\":\"" + base + "/gone.mp3\",\"numOfLoops\":0}", new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected")));
    shadowOf(Looper.getMainLooper()).idle();
    module.stop(new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected")));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(answers.toString(), 5, answers.size());
    assertTrue(answers.toString(), String.valueOf(answers.get(2)).contains("\"code\":0"));
    assertTrue(answers.toString(), String.valueOf(answers.get(3)).contains("File not downloaded"));
    assertTrue(answers.toString(), String.valueOf(answers.get(4)).contains("\"code\":0"));
  }
}
