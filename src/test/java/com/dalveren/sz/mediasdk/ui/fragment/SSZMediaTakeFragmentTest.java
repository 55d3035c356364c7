package com.dalveren.sz.mediasdk.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.dalveren.livechat.addon.media.entity.MediaResponse;
import com.dalveren.livechat.mediabridgebank.MediaProvider;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.LiveChatTask;
import com.dalveren.react_lib.core.MediaSelectResponder;
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaSelectRequest;
import com.dalveren.sz.mediasdk.ui.activity.SSZMediaActivity;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.google.gson.JsonObject;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;

/** Camera page of the media picker host: the shutter takes a photo from the camera view, saves it, opens it in the editor, and Upload hands it to the chat. */
@RunWith(RobolectricTestRunner.class)
public class SSZMediaTakeFragmentTest {

  @Test
  public void shutterPhotoReachesTheChatThroughTheEditor() throws Exception {
    AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
    CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics(); // the device's camera
    ((ShadowCameraCharacteristics) Shadow.extract(back)).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
    shadowOf((CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE)).addCamera("0", back);
    Camera.CameraInfo info = new Camera.CameraInfo();
    ShadowCamera.addCameraInfo(0, info);
    FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    new LiveChatTask().setupRouter();
    java.util.List<MediaResponse> answers = new java.util.ArrayList<>();
    MediaSelectResponder responder = new MediaSelectResponder() {
      public void onMediaResponse(MediaResponse r) { answers.add(r); }
      public void onEvent(String name, JsonObject r) { }
    };
    MediaProvider.Companion.getInstance(caller).selectMediaFromAlbum(caller, new MediaSelectRequest(1, 1, "8", 0, 60, 0, 1, 0, 0), responder);
    shadowOf(Looper.getMainLooper()).idle();
    Intent next = shadowOf(caller).getNextStartedActivity();
    ActivityController<SSZMediaActivity> host = Robolectric.buildActivity(SSZMediaActivity.class, next).setup().visible();
    SSZMediaActivity page = host.get();
    for (int i = 0; i < 50; i++) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); }
    SSZMediaTakeFragment take = page.cameraFragment.takeFragment;
    View shutter = take.takePhotoBottomView.cameraController.button;
    long t = SystemClock.uptimeMillis();
    shutter.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
    shutter.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    for (int i = 0; i < 150 && page.mediaEditView.editMediaParams == null; i++) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); }
    MediaEditBottomBarEntity photo = page.mediaEditView.editMediaParams.getMediaArrayList().get(0);
    assertEquals("image", photo.getPictureType());
    assertTrue(new File(photo.getPath()).length() > 0);
    for (int i = 0; i < 40; i++) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); }
    page.mediaEditView.findViewById(com.dalveren.sz.mediasdk.R.id.tv_pick_next).performClick();
    for (int i = 0; i < 200 && answers.isEmpty(); i++) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); }
    JsonObject sent = answers.get(0).getData().getAsJsonArray().get(0).getAsJsonObject();
    assertEquals(shutter.getRootView().getWidth(), sent.get("width").getAsInt()); // the camera view's frame
    assertTrue(sent.get("imageFilePath").getAsString().endsWith(new File(photo.getPath()).getName()));
    host.pause().stop().destroy();
  }
}
