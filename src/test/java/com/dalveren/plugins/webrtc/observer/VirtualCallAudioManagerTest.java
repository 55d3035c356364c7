package com.dalveren.plugins.webrtc.observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import com.dalveren.addon.virtualcallsession.impl.session.SessionState;
import com.dalveren.addon.virtualcallsession.impl.session.SessionStateManager;
import com.dalveren.react_lib.core.AudioManagerProvider;
import com.dalveren.react_lib.core.AudioManagerWrapper;
import com.dalveren.react_lib.core.CsJoinedInfo;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Call audio: a queuing session downloads its music from the (loopback) file server and plays it looped on the earpiece. */
@RunWith(RobolectricTestRunner.class)
public class VirtualCallAudioManagerTest {
  private HttpServer server;

  @After
  public void tearDown() {
    SessionStateManager.INSTANCE.reset();
    AudioManagerProvider.INSTANCE.releasePlayer();
    server.stop(0);
  }

  /** Serves the queuing music on this machine and counts its downloads; returns its address. */
  private String serveMusic(AtomicInteger fetched) throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/q.mp3", ex -> {
      fetched.incrementAndGet();
      ex.sendResponseHeaders(200, 512);
      ex.getResponseBody().write(new byte[512]);
      ex.close();
    });
    server.start();
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/q.mp3";
  }

  @Test
  @SuppressWarnings("unchecked")
  public void queuingMusicPlaysOnEarpiece() throws Exception {
    AtomicInteger fetched = new AtomicInteger();
    String url = serveMusic(fetched);
    Application app = RuntimeEnvironment.getApplication();
    AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    audio.setSpeakerphoneOn(true);
    VirtualCallAudioManager observer = new VirtualCallAudioManager(new AudioManagerWrapper(AudioManagerProvider.INSTANCE));
    SessionStateManager.INSTANCE.addListener(observer);
    observer.observe(app);
    MutableSharedFlow<SessionState> flow = (MutableSharedFlow<SessionState>) SessionStateManager.INSTANCE.getStateFlow();
    while (flow.getSubscriptionCount().getValue() == 0) Thread.sleep(10);
    emit(flow, new SessionState.Queuing("s-1", 2, url, 99, new CsJoinedInfo(), null, false));
    for (int i = 0; i < 500 && audio.isSpeakerphoneOn(); i++) Thread.sleep(10);
    assertEquals(1, fetched.get());
    assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
    assertFalse(audio.isSpeakerphoneOn());
    for (int i = 0; i < 200 && AudioManagerProvider.INSTANCE.getPlayer() == null; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertNotNull(AudioManagerProvider.INSTANCE.getPlayer());
    assertTrue(AudioManagerProvider.INSTANCE.getPlayer().getPlayWhenReady());
  }

  @Test
  @SuppressWarnings("unchecked")
  public void stoppedSessionPlaysNoMusicAndNextSessionDoes() throws Exception {
    AtomicInteger fetched = new AtomicInteger();
    String url = serveMusic(fetched);
    Application app = RuntimeEnvironment.getApplication();
    VirtualCallAudioManager observer = new VirtualCallAudioManager(new AudioManagerWrapper(AudioManagerProvider.INSTANCE));
    SessionStateManager.INSTANCE.addListener(observer);
    observer.observe(app);
    MutableSharedFlow<SessionState> flow = (MutableSharedFlow<SessionState>) SessionStateManager.INSTANCE.getStateFlow();
    while (flow.getSubscriptionCount().getValue() == 0) Thread.sleep(10);
    SessionStateManager.INSTANCE.stop();
    for (int i = 0; i < 200 && flow.getSubscriptionCount().getValue() > 0; i++) Thread.sleep(10);
    emit(flow, new SessionState.Queuing("s-1", 2, url, 99, new CsJoinedInfo(), null, false));
    Thread.sleep(300);
    assertEquals(0, fetched.get());
    observer.observe(app);
    for (int i = 0; i < 200 && flow.getSubscriptionCount().getValue() == 0; i++) Thread.sleep(10);
    emit(flow, new SessionState.Queuing("s-2", 2, url, 99, new CsJoinedInfo(), null, false));
    for (int i = 0; i < 500 && fetched.get() == 0; i++) Thread.sleep(10);
    assertEquals(1, fetched.get());
  }

  private static void emit(MutableSharedFlow<SessionState> flow, SessionState s) throws InterruptedException {
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> flow.emit(s, (Continuation) c));
  }
}
