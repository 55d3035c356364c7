package com.dalveren.sz.mediasdk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.dalveren.livechat.addon.media.entity.MediaResponse;
import com.dalveren.livechat.mediabridgebank.MediaProvider;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.EventBus2;
import com.dalveren.react_lib.core.LiveChatTask;
import com.dalveren.react_lib.core.MediaSelectResponder;
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaSelectRequest;
import com.dalveren.sz.mediasdk.ui.activity.preview.SSZNewMediaPreviewActivity;
import com.dalveren.sz.mediasdk.ui.fragment.SSZMediaAlbumFragment;
import com.dalveren.sz.mediasdk.ui.view.EditMediaParams;
import com.dalveren.sz.mediasdk.ui.view.gallery.MediaPickSelectorPictureAdapter.SelectorPictureViewHolder;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat's media select opens the media SDK's picker host: the album lists the store's pictures, keeps at most the job's count, previews them, and next opens the editor. */
@RunWith(RobolectricTestRunner.class)
public class SSZMediaActivityTest {
  static final List<Object[]> rows = new ArrayList<>();

  /** The device's media store. */
  public static class Media extends ContentProvider {
    public boolean onCreate() { return true; }
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      MatrixCursor c = new MatrixCursor(projection);
      for (Object[] r : rows) if (args[0].equals(r[6])) c.addRow(java.util.Arrays.copyOf(r, 6)); // media_type=?
      return c;
    }
    public String getType(Uri uri) { return null; }
    public Uri insert(Uri uri, ContentValues values) { return null; }
    public int delete(Uri uri, String s, String[] a) { return 0; }
    public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
  }

  @Test
  public void albumPicksUpToTheJobsCountAndOpensTheEditor() throws Exception {
    AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
    for (int i = 1; i <= 4; i++) {
      File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM/Camera/p" + i + ".jpg");
      f.getParentFile().mkdirs();
      try (FileOutputStream os = new FileOutputStream(f)) {
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
      }
      rows.add(new Object[]{i, f.getPath(), "image/jpeg", 40, 30, null, "1"});
    }
    rows.add(new Object[]{5, "/sdcard/DCIM/Camera/v5.mp4", "video/mp4", 640, 360, 5000L, "3"});
    Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
    FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    new LiveChatTask().setupRouter();
    MediaSelectResponder responder = new MediaSelectResponder() {
      public void onMediaResponse(MediaResponse r) { }
      public void onEvent(String name, JsonObject r) { }
    };
    // photos only (the video stays out), at most 3
    MediaProvider.Companion.getInstance(caller).selectMediaFromAlbum(caller, new MediaSelectRequest(1, 1, "7", 0, 60, 0, 3, 0, 0), responder);
    shadowOf(Looper.getMainLooper()).idle();
    Intent next = shadowOf(caller).getNextStartedActivity();
    assertEquals(SSZMediaActivity.class.getName(), next.getComponent().getClassName());
    org.robolectric.android.controller.ActivityController<SSZMediaActivity> host = Robolectric.buildActivity(SSZMediaActivity.class, next).setup();
    SSZMediaActivity page = host.get();
    for (int i = 0; i < 50; i++) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); }
    assertFalse(page.isFinishing());
    SSZMediaAlbumFragment album = null;
    for (Fragment f : page.newMediaFragment.getChildFragmentManager().getFragments())
      if (f instanceof SSZMediaAlbumFragment) album = (SSZMediaAlbumFragment) f;
    assertEquals(4, album.galleryView.getLocalMediaArrayList().size());

    RecyclerView grid = find(album.galleryView);
    for (int i = 1; i <= 4; i++) { // position 0 is the grid's header
      grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
      grid.layout(0, 0, 320, 960);
      ((SelectorPictureViewHolder) grid.findViewHolderForAdapterPosition(i)).llCheck.performClick();
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(3, album.getSelectedMedia().size());

    // a tap on the second picture previews the album there, with the selection
    Thread.sleep(600); // past the click debounce (wall clock)
    ((SelectorPictureViewHolder) grid.findViewHolderForAdapterPosition(2)).rootView.performClick();
    SSZNewMediaPreviewActivity preview = Robolectric.buildActivity(SSZNewMediaPreviewActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(preview.isFinishing());
    assertEquals(1, preview.getCurrentPosition());
    assertEquals(3, preview.getSelectedCount());

    page.findViewById(com.dalveren.sz.mediasdk.R.id.tv_pick_next).performClick();
    Intent edit = shadowOf(page).getNextStartedActivity();
    assertEquals(SSZMediaEditActivity.class.getName(), edit.getComponent().getClassName());
    assertEquals(3, ((EditMediaParams) edit.getSerializableExtra("pick_story")).getMediaArrayList().size());
    host.pause().stop().destroy(); // stops the album's loads
  }

  @Test
  public void closedHostLeavesTheEventBus() {
    AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
    new LiveChatTask().setupRouter();
    com.dalveren.sz.mediasdk.MediaSDKSupportLibrary.initWith(RuntimeEnvironment.getApplication());
    org.robolectric.android.controller.ActivityController<SSZMediaActivity> host = Robolectric.buildActivity(SSZMediaActivity.class).setup();
    host.pause().stop().destroy();
    assertFalse(EventBus2.getInstance().isRegistered(host.get()));
  }

  static RecyclerView find(View v) {
    if (v instanceof RecyclerView) return (RecyclerView) v;
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      RecyclerView r = find(((ViewGroup) v).getChildAt(i));
      if (r != null) return r;
    }
    return null;
  }
}
