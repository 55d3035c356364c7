package com.dalveren.sz.mediasdk.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.dalveren.react_lib.core.MusicListAdapter;
import com.dalveren.react_lib.core.ActivityLauncher;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.BaseActivity;
import com.dalveren.react_lib.core.Config;
import com.dalveren.react_lib.core.ConfigSnapshot;
import com.dalveren.react_lib.core.OnceCallback;
import com.dalveren.react_lib.core.PermissionHelper2;
import com.dalveren.react_lib.core.RuntimeRegistry;
import com.dalveren.sz.mediasdk.MediaSDKSupportLibrary;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.SSZMediaManager;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.mediautils.permission.helper.PermissionUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Without the read-audio permission the local music page asks for it; denied for good, it offers the settings; cancelling
 * leaves the empty state. With it, the page lists the device's songs through the media loader of the job.
 */
@RunWith(RobolectricTestRunner.class)
public class SSZLocalMusicFragmentTest {
  static File song;

  /** The device's media store: one song. */
  public static class Songs extends ContentProvider {
    public boolean onCreate() { return true; }
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      MatrixCursor c = new MatrixCursor(projection);
      c.addRow(new Object[]{7, song.getPath(), "<unknown>", 3L, 183500, "audio/mpeg", song.getName()});
      return c;
    }
    public String getType(Uri uri) { return null; }
    public Uri insert(Uri uri, ContentValues values) { return null; }
    public int delete(Uri uri, String s, String[] a) { return 0; }
    public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
  }

  /** An SDK screen, which hands its permission results on. */
  public static class Host extends BaseActivity {}

  @After
  public void tearDown() {
    RuntimeRegistry.setConfig(null);
  }

  @Test
  public void withoutPermissionThePagePromptsAndCancelShowsTheEmptyState() {
    AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
    MediaSDKSupportLibrary.initWith(RuntimeEnvironment.getApplication());
    Config[] shown = new Config[1];
    @SuppressWarnings("unchecked") OnceCallback<Integer>[] answer = new OnceCallback[1];
    RuntimeRegistry.setConfig(new ConfigSnapshot.Builder().setDialogPresenter(new ActivityLauncher() {
      @Override
      public void launch(Activity activity, Config config, OnceCallback<Integer> callback) {
        shown[0] = config;
        answer[0] = callback;
      }

      @Override
      public void launchWithView(Activity activity, Config config, View view, OnceCallback<Integer> callback) {
      }
    }).build());
    Host host = Robolectric.buildActivity(Host.class).setup().get();
    SSZLocalMusicFragment page = (SSZLocalMusicFragment) SSZLocalMusicFragment.newInstance("job", new SSZMediaGlobalConfig(), null, 1, 0);
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    String[] asked = PermissionUtils.INSTANCE.getReadAudioPermissions();
    assertEquals(asked[0], shadowOf(host).getLastRequestedPermission().requestedPermissions[0]);
    host.onRequestPermissionsResult(PermissionHelper2.REQUEST_CODE_PERMISSIONS, asked, new int[] {PackageManager.PERMISSION_DENIED});

    assertNotNull(shown[0]);
    assertEquals(host.getString(R.string.media_sdk_popup_music_access_title_android), shown[0].getTitle());
    answer[0].onSuccess(0);
    assertEquals(View.VISIBLE, page.getView().findViewById(R.id.lyt_no_content).getVisibility());
    assertEquals(View.GONE, page.getView().findViewById(R.id.lyt_music).getVisibility());
  }

  @Test
  public void withPermissionThePageListsTheDeviceSongs() throws Exception {
    FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    SSZLocalMusicFragment page = grantedPageWithOneSong(host);
    RecyclerView list = page.getView().findViewById(R.id.rv_music);
    MusicListAdapter adapter = (MusicListAdapter) list.getAdapter();
    for (int i = 0; i < 200 && adapter.getMusicList().isEmpty(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      Thread.sleep(20);
    }

    MusicInfo row = adapter.getMusicList().get(0);
    assertEquals(song.getPath(), row.musicPath);
    assertEquals(183, row.duration);
    assertEquals(host.getString(R.string.media_sdk_unknown), row.signer);
    assertEquals(View.VISIBLE, page.getView().findViewById(R.id.lyt_music).getVisibility());
  }

  @Test
  public void aRecreatedViewListsTheDeviceSongsAgain() throws Exception {
    FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    SSZLocalMusicFragment page = grantedPageWithOneSong(host);
    awaitSong(page);
    // a pager leaving the page detaches it (its view goes, the fragment stays) and attaches it again on return
    host.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
    host.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
    awaitSong(page);
  }

  /** The local music page in the host, with read permission granted and one song on the device. */
  private static SSZLocalMusicFragment grantedPageWithOneSong(FragmentActivity host) throws Exception {
    AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
    MediaSDKSupportLibrary.initWith(RuntimeEnvironment.getApplication());
    song = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Music/song.mp3");
    song.getParentFile().mkdirs();
    try (FileOutputStream os = new FileOutputStream(song)) { os.write(1); }
    Robolectric.setupContentProvider(Songs.class, MediaStore.AUTHORITY);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.INSTANCE.getReadAudioPermissions());
    SSZMediaGlobalConfig config = new SSZMediaGlobalConfig.Builder().build();
    SSZLocalMusicFragment page = (SSZLocalMusicFragment) SSZLocalMusicFragment.newInstance(SSZMediaManager.getInstance().createMediaJob(config), config, null, 1, 0);
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
    return page;
  }

  private static void awaitSong(SSZLocalMusicFragment page) throws InterruptedException {
    MusicListAdapter adapter = (MusicListAdapter) ((RecyclerView) page.getView().findViewById(R.id.rv_music)).getAdapter();
    for (int i = 0; i < 200 && adapter.getMusicList().isEmpty(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      Thread.sleep(20);
    }
    assertEquals(song.getPath(), adapter.getMusicList().get(0).musicPath);
  }
}
