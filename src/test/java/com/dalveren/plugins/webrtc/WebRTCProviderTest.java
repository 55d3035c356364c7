package com.dalveren.plugins.webrtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import com.dalveren.internetcall.Event;
import com.dalveren.internetcall.InternetCallBizId;
import com.dalveren.internetcall.UserRole;
import com.dalveren.internetcall.listener.InternetCallListener;
import com.dalveren.internetcall.model.ResultCode;
import com.dalveren.internetcall.model.param.MemberChange;
import com.dalveren.internetcallhost.InternetCallHost;
import com.dalveren.plugins.webrtc.service.RTCService;
import com.dalveren.react_lib.core.ApiResult2;
import com.dalveren.react_lib.core.VoiceEngine;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The voice engine over InternetCallProvider and the engine stand-in: config, init (starts RTCService), token, join, mute, leave, uninit. */
@RunWith(RobolectricTestRunner.class)
public class WebRTCProviderTest {
  @Test
  public void callLifecycle() {
    Application app = RuntimeEnvironment.getApplication();
    InternetCallHost.INSTANCE.init();
    VoiceEngine engine = WebRTCProvider.INSTANCE;
    ApiResult2 ok = new ApiResult2.Success(0);
    assertEquals(new ApiResult2.Failed(new ResultCode(-103, null)), engine.joinChannel("t", 1L));
    assertEquals(ok, engine.startMediaRelay(app, InternetCallBizId.CS_TEAM, "sdk.local", "qos.local", null, "127.0.0.1"));
    List<Event> events = new ArrayList<>();
    engine.addEventListener(new InternetCallListener() {
      @Override public void onEvent(Event e, ResultCode r, String m, Object o) { events.add(e); }
      @Override public void onDetectNetWorkComplete(boolean ok, String n) { }
      @Override public void onMemberChange(String c, List<MemberChange> l) { }
    });
    assertEquals(ok, engine.joinLive(app, "app-key", "secret", 1, "sg", false, null, 0));
    assertEquals(RTCService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    assertTrue(engine.isPublishing());
    assertTrue(engine.joinWithUser(app, "u-1", "ch-1", UserRole.USER_TALKER_FREE) instanceof ApiResult2.Failed);
    assertEquals(ok, engine.joinChannel("token", 60L));
    assertEquals(ok, engine.joinWithUser(app, "u-1", "ch-1", UserRole.USER_TALKER_FREE));
    assertTrue(engine.isInChannel("ch-1"));
    assertEquals(ok, engine.muteRemoteAudio(1));
    assertEquals(new ApiResult2.Success(1), engine.startDetectNetworkQuality());
    assertEquals(ok, engine.leaveChannel());
    assertFalse(engine.isInChannel("ch-1"));
    assertEquals(ok, engine.createEngine(app));
    assertEquals(RTCService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    assertFalse(engine.isPublishing());
    assertTrue(events.toString(), events.contains(Event.INIT_OK) && events.contains(Event.JOIN_OK) && events.contains(Event.LEAVED_ALL));
  }
}
