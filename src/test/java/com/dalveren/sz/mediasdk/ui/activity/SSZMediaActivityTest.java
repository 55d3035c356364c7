package com.dalveren.sz.mediasdk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import com.dalveren.livechat.mediabridgebank.MediaProvider;
import com.dalveren.livechat.addon.media.entity.MediaResponse;
import com.dalveren.react_lib.core.MediaSelectResponder;
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaSelectRequest;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.LiveChatTask;
import com.dalveren.sz.mediasdk.SSZMediaManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat's media select opens the media SDK's picker host with the job's config: album and camera pages. */
@RunWith(RobolectricTestRunner.class)
public class SSZMediaActivityTest {
  @Test
  public void albumJobOpensThePickerHost() {
    AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
    FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    new LiveChatTask().setupRouter();
    List<Object> answers = new ArrayList<>();
    MediaSelectResponder responder = new MediaSelectResponder() {
      public void onMediaResponse(MediaResponse r) { answers.add(r); }
      public void onEvent(String name, JsonObject r) { answers.add(name); }
    };
    MediaProvider.Companion.getInstance(caller).selectMedia2(caller, new MediaSelectRequest(1, 1, "7", 0, 60, 0, 3, 0, 0), responder);
    shadowOf(Looper.getMainLooper()).idle();
    Intent next = shadowOf(caller).getNextStartedActivity();
    assertEquals(SSZMediaActivity.class.getName(), next.getComponent().getClassName());
    SSZMediaActivity page = Robolectric.buildActivity(SSZMediaActivity.class, next).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(page.isFinishing());
    assertEquals(3, page.mediaConfig.getAlbumConfig().getMaxCount());
    assertTrue(page.newMediaFragment.isAdded() && page.cameraFragment.isAdded());
  }
}
