package com.dalveren.sz.mediasdk.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.ConfigSnapshot;
import com.dalveren.react_lib.core.ContentInfo;
import com.dalveren.react_lib.core.NetworkRequest2;
import com.dalveren.react_lib.core.RuntimeRegistry;
import com.dalveren.sz.mediasdk.MediaSDKSupportLibrary;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import java.util.ArrayList;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The remote music page asks the music worker for its tab and lists the tracks the server sends back. */
@RunWith(RobolectricTestRunner.class)
public class SSZRemoteMusicFragmentTest {
  @After
  public void tearDown() {
    RuntimeRegistry.setConfig(null);
  }

  @Test
  public void thePageListsTheTracksOfItsTab() throws Exception {
    AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
    MediaSDKSupportLibrary.initWith(RuntimeEnvironment.getApplication());
    List<String> asked = new ArrayList<>();
    // the server's answer for the tab: two tracks and no further page
    OkHttpClient server = new OkHttpClient.Builder().addInterceptor(chain -> {
      asked.add(chain.request().url().toString());
      String json = "{\"code\":0,\"msg\":\"\",\"data\":{\"tab_id\":\"hot\",\"list\":["
          + "{\"music_id\":\"m1\",\"title\":\"Morning\",\"duration\":30,\"url\":\"https://cdn.example/m1.mp3\"},"
          + "{\"music_id\":\"m2\",\"title\":\"Evening\",\"duration\":40,\"url\":\"https://cdn.example/m2.mp3\"}],"
          + "\"page\":{\"has_more\":false,\"page_context\":\"p2\"}}}";
      return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
          .body(ResponseBody.create(MediaType.parse("application/json"), json)).build();
    }).build();
    RuntimeRegistry.setConfig(new ConfigSnapshot.Builder().setContentInfoProvider(() ->
        new ContentInfo.ContentInfoBuilder().setImageUrl("ID").setUrl("test").build())
        .setHttpClientFactory(() -> server).build());
    NetworkRequest2.httpClient = server;
    FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    SSZRemoteMusicFragment page = (SSZRemoteMusicFragment) SSZRemoteMusicFragment.newInstance("hot", new SSZMediaGlobalConfig(), null, 1, 0);
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
    RecyclerView list = page.getView().findViewById(R.id.rv_music);
    for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }

    assertEquals(1, asked.size());
    assertTrue(asked.get(0), asked.get(0).contains("tab_id=hot"));
    assertEquals(2, list.getAdapter().getItemCount());
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 480, 800);
    assertEquals("Morning", ((TextView) list.getChildAt(0).findViewById(R.id.tv_music_name)).getText().toString());
    assertEquals(View.GONE, page.getView().findViewById(R.id.middle_loading).getVisibility());
  }
}
