package com.dalveren.bke.lib.virtualcall.rename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalveren.internetcallhost.InternetCallHost;
import com.dalveren.plugins.webrtc.WebRTCProvider;
import com.dalveren.react_lib.core.AudioManagerProvider;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ReactApi;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** VirtualCall module as JS drives a call over the voice engine stand-in: config, init, token, join, mute, leave, uninit. */
@RunWith(RobolectricTestRunner.class)
public class RNWebRTCModuleTest {
  private final List<Object> answers = new CopyOnWriteArrayList<>();

  private Promise p() {
    return new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected"));
  }

  private String last() {
    return String.valueOf(answers.get(answers.size() - 1));
  }

  @Test
  public void callFromJs() {
    ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
    InternetCallHost.INSTANCE.init();
    List<String> events = new CopyOnWriteArrayList<>();
    ReactApplicationContext ctx = new ReactApplicationContext(RuntimeEnvironment.getApplication()) {
      @Override
      public <T extends JavaScriptModule> T getJSModule(Class<T> c) {
        return c.cast(Proxy.newProxyInstance(c.getClassLoader(), new Class[]{c}, (px, m, a) -> events.add(String.valueOf(a[1]))));
      }
    };
    RNWebRTCModule m = new RNWebRTCModule(ctx, WebRTCProvider.INSTANCE, AudioManagerProvider.INSTANCE);
    assertEquals("VirtualCall", m.getName());
    m.leaveChannel(p());
    assertTrue(last(), last().contains("-103"));
    m.setConfig("{\"bizId\":2,\"sdkValidDomain\":\"sdk.local\",\"qosReportDomain\":\"qos.local\",\"backupSdkValidIp\":\"127.0.0.1\"}", p());
    m.initVirtualCall("{\"appKey\":\"k\",\"secret\":\"s\",\"regionIdValue\":1,\"serverRegion\":\"sg\",\"shouldUploadFlag\":false,\"filterKeysLimit\":0}", p());
    m.setVirtualCallAuthToken("{\"authToken\":\"t\",\"userId\":60}", p());
    m.joinChannel("{\"userId\":\"u-1\",\"channelId\":\"ch-1\",\"userRole\":1}", p());
    m.isInChannel("{\"channelId\":\"ch-1\"}", p());
    assertTrue(last(), last().contains("\"isInChannel\":true"));
    m.setSpeakerMute("{\"mute\":1}", p());
    m.getSpeakerMute(p());
    assertTrue(last(), last().contains("\"mute\":1"));
    m.getMicrophoneMute(p());
    assertTrue(last(), last().contains("\"mute\":0"));
    m.leaveChannel(p());
    m.unInitVirtualCall(p());
    assertEquals(11, answers.size());
    for (int i = 1; i < answers.size(); i++) assertTrue(answers.get(i) + "", String.valueOf(answers.get(i)).contains("\"error\":0"));
    assertTrue(events.toString(), events.stream().anyMatch(e -> e.contains("didReceiveVirtualCallEvent") && e.contains("\"eventType\":2")));
  }

  @Test
  public void unreadableRequestIsStillAnswered() {
    ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
    InternetCallHost.INSTANCE.init();
    RNWebRTCModule m = new RNWebRTCModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()),
        WebRTCProvider.INSTANCE, AudioManagerProvider.INSTANCE);
    m.detectNetworkQuality(null, p());
    m.isInChannel(null, p());
    assertEquals(2, answers.size());
    assertTrue(last(), last().contains("\"error\":1"));
  }
}
