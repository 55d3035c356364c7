package com.dalveren.sz.mediasdk.magic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.ConfigSnapshot;
import com.dalveren.react_lib.core.ContentInfo;
import com.dalveren.react_lib.core.RuntimeRegistry;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import com.dalveren.sz.mediasdk.MediaSDKSupportLibrary;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The effect page opens on the clip's effect and confirm hands the chosen effect back to the editor. */
@RunWith(RobolectricTestRunner.class)
public class SSZMagicEffectEditActivityTest {
  @Test
  public void confirmReturnsTheChosenEffect() {
    startOffline();
    SSZMediaMagicEffectEntity effect = new SSZMediaMagicEffectEntity();
    effect.setUuid("m-7");
    effect.setMagicPath("/data/magic/m-7");
    MediaEditBottomBarEntity clip = new MediaEditBottomBarEntity();
    clip.setJobId("job-1");
    clip.setPath("/data/clip.mp4");
    clip.setPosition(0);
    clip.setMagicEffectEntity(effect);
    FragmentActivity editor = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    SSZMagicEffectEditActivity.start(editor, clip);
    ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
    assertEquals(106, started.requestCode);

    SSZMagicEffectEditActivity page = Robolectric.buildActivity(SSZMagicEffectEditActivity.class, started.intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("job-1", page.getJobId());
    page.findViewById(R.id.image_confirm).performClick();

    assertTrue(page.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    Intent result = shadowOf(page).getResultIntent();
    SSZMediaMagicEffectEntity chosen = result.getParcelableExtra(SSZMagicEffectEditActivity.MAGIC_ENTITY_KEY);
    assertEquals("m-7", chosen.getUuid());
    RuntimeRegistry.setConfig(null);
  }

  @Test
  public void opensWithoutAClip() {
    startOffline();
    FragmentActivity editor = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    SSZMagicEffectEditActivity.start(editor, null);
    Intent started = shadowOf(editor).getNextStartedActivityForResult().intent;

    SSZMagicEffectEditActivity page = Robolectric.buildActivity(SSZMagicEffectEditActivity.class, started).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(page.findViewById(R.id.image_confirm).isShown());
    RuntimeRegistry.setConfig(null);
  }

  private static void startOffline() {
    AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
    MediaSDKSupportLibrary.initWith(RuntimeEnvironment.getApplication());
    // the effect list is fetched through the app's client; here no server answers
    OkHttpClient offline = new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder()
        .request(chain.request()).protocol(Protocol.HTTP_1_1).code(503).message("offline")
        .body(ResponseBody.create(null, "")).build()).build();
    RuntimeRegistry.setConfig(new ConfigSnapshot.Builder().setContentInfoProvider(() ->
        new ContentInfo.ContentInfoBuilder().setImageUrl("ID").setUrl("uat").build()).setHttpClientFactory(() -> offline).build());
  }
}
