package com.dalveren.sz.mediasdk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import com.dalveren.livechat.addon.media.entity.MediaResponse;
import com.dalveren.livechat.mediabridgebank.MediaProvider;
import com.dalveren.react_lib.core.MediaSelectResponder;
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaSelectRequest;
import com.google.gson.JsonObject;
import java.util.List;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.sz.mediasdk.data.SSZMediaEditData;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat's media preview opens the media SDK's editor on the picked picture. */
@RunWith(RobolectricTestRunner.class)
public class SSZMediaEditActivityTest {
  @Test
  public void previewOpensTheEditorOnThePickedMedia() throws Exception {
    AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
    File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p1.jpg");
    try (FileOutputStream os = new FileOutputStream(photo)) {
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
    }
    FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    ArrayList<SSZMediaEditData> picked = new ArrayList<>();
    picked.add(new SSZMediaEditData("", false));
    picked.add(new SSZMediaEditData(photo.getPath(), false));
    List<Object> answers = new ArrayList<>();
    MediaSelectResponder responder = new MediaSelectResponder() {
      public void onMediaResponse(MediaResponse r) { answers.add(r); }
      public void onEvent(String name, JsonObject r) { answers.add(name); }
    };
    MediaProvider.Companion.getInstance(caller).editMedia(caller, new MediaSelectRequest(2, 1, "7", 0, 60, 0, 3, 0, 0), picked, responder);
    Intent next = shadowOf(caller).getNextStartedActivity();
    assertEquals(SSZMediaEditActivity.class.getName(), next.getComponent().getClassName());
    SSZMediaEditActivity page = Robolectric.buildActivity(SSZMediaEditActivity.class, next).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(page.isFinishing());
    // the entry without a path is left out; the job's config reached the page
    assertEquals(1, page.editParams.getMediaArrayList().size());
    assertEquals(photo.getPath(), page.editParams.getMediaArrayList().get(0).getPath());
    assertEquals(32, page.getJobId().length());
    assertEquals(page.getJobId(), page.editParams.getJobId());
  }

  /** Upload in the editor compresses the picture into the job's folder and answers the chat with it. */
  @Test
  public void uploadCompressesThePictureAndAnswersTheChat() throws Exception {
    AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
    File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p2.jpg");
    try (FileOutputStream os = new FileOutputStream(photo)) {
      Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
    }
    FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    ArrayList<SSZMediaEditData> picked = new ArrayList<>();
    picked.add(new SSZMediaEditData(photo.getPath(), false));
    List<MediaResponse> answers = new ArrayList<>();
    MediaSelectResponder responder = new MediaSelectResponder() {
      public void onMediaResponse(MediaResponse r) { answers.add(r); }
      public void onEvent(String name, JsonObject r) { }
    };
    MediaProvider.Companion.getInstance(caller).editMedia(caller, new MediaSelectRequest(2, 1, "7", 0, 60, 0, 3, 0, 0), picked, responder);
    SSZMediaEditActivity page = Robolectric.buildActivity(SSZMediaEditActivity.class, shadowOf(caller).getNextStartedActivity()).setup().visible().get();
    for (int i = 0; i < 30; i++) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); }
    Thread.sleep(600); // past the click debounce (wall clock)
    page.findViewById(com.dalveren.sz.mediasdk.R.id.tv_pick_next).performClick();
    for (int i = 0; i < 200 && answers.isEmpty(); i++) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); }
    assertTrue(page.isFinishing());
    assertEquals(0, answers.get(0).getError());
    JsonObject image = answers.get(0).getData().getAsJsonArray().get(0).getAsJsonObject();
    assertEquals(400, image.get("width").getAsInt());
    assertTrue(image.get("imageFilePath").getAsString().contains("/prd/") && new File(image.get("imageFilePath").getAsString()).exists());
  }
}
