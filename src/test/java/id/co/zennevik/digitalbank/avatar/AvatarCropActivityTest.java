package id.co.zennevik.digitalbank.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import com.dalveren.bank.lib.media.R;
import com.dalveren.bke.lib.media.activity.ImageCropActivity;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.NetManager;
import com.dalveren.react_lib.core.OkHttpClientConfig;
import com.dalveren.react_lib.core.RetrofitClientProvider;
import com.dalveren.react_lib.core.ToastUtils2;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Avatar crop: confirm uploads the cropped picture to the avatar API; a refusal shows the server's message. */
@RunWith(RobolectricTestRunner.class)
public class AvatarCropActivityTest {
  private HttpServer server;

  @After
  public void tearDown() {
    server.stop(0);
  }

  @Test
  public void confirmUploadsTheCroppedPicture() throws Exception {
    List<String> posted = new CopyOnWriteArrayList<>();
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", exchange -> {
      posted.add(exchange.getRequestURI().getPath() + " " + new Scanner(exchange.getRequestBody(), "ISO-8859-1").useDelimiter("\\A").next());
      byte[] body = "{\"code\":4001,\"msg\":\"Picture too large\"}".getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().add("Content-Type", "application/json");
      exchange.sendResponseHeaders(200, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    });
    server.start();
    AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), true, "test", false);
    NetManager.init(new OkHttpClientConfig.Builder().setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
        .setAllowHttp(true).build());
    AdapterCore.adaptNet(new RetrofitClientProvider());
    File src = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
    try (FileOutputStream os = new FileOutputStream(src)) {
      Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
    }
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AvatarCropActivity.class).putExtra(ImageCropActivity.KEY_IMAGE_PATH, src.getPath());
    AvatarCropActivity page = Robolectric.buildActivity(AvatarCropActivity.class, intent).setup().visible().get();
    Thread.sleep(600); // past the click debounce (wall clock)
    page.findViewById(R.id.comfirmBtn).performClick();
    for (int i = 0; i < 250 && (posted.isEmpty() || ToastUtils2.messageView == null || !ToastUtils2.messageView.getText().toString().startsWith("Picture")); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(1, posted.size());
    assertTrue(posted.get(0), posted.get(0).startsWith("/uapi/v2/upload/avatar ") && posted.get(0).contains("name=\"file\"")
        && posted.get(0).contains("name=\"rdVerifyInfo\""));
    assertEquals("Picture too large", ToastUtils2.messageView.getText().toString());
  }
}
