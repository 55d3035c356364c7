package com.dalveren.sz.mediasdk.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.dalveren.react_lib.core.ActivityLauncher;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.Config;
import com.dalveren.react_lib.core.ConfigSnapshot;
import com.dalveren.react_lib.core.OnceCallback;
import com.dalveren.react_lib.core.RuntimeRegistry;
import com.dalveren.sz.mediasdk.MediaSDKSupportLibrary;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Without the read-audio permission the local music page asks for it; cancelling leaves the empty state. */
@RunWith(RobolectricTestRunner.class)
public class SSZLocalMusicFragmentTest {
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
    FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    SSZLocalMusicFragment page = (SSZLocalMusicFragment) SSZLocalMusicFragment.newInstance("job", new SSZMediaGlobalConfig(), null, 1, 0);
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

    assertNotNull(shown[0]);
    assertEquals(host.getString(R.string.media_sdk_popup_music_access_title_android), shown[0].getTitle());
    answer[0].onSuccess(0);
    assertEquals(View.VISIBLE, page.getView().findViewById(R.id.lyt_no_content).getVisibility());
    assertEquals(View.GONE, page.getView().findViewById(R.id.lyt_music).getVisibility());
  }
}
