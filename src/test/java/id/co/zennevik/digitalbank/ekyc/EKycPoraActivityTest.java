package id.co.zennevik.digitalbank.ekyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.dalveren.bank.lib.media.R;
import com.dalveren.bke.lib.media.bean.ImageItem;
import com.dalveren.bke.lib.media.fragment.ImagesPreviewFragment;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.PermissionNames;

import com.dalveren.bke.digitalbank.container.auth.AuthBizLifeCycle;
import com.dalveren.bke.lib.react.ReactManager;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.NetManager;
import com.dalveren.react_lib.core.OkHttpClientConfig;
import com.dalveren.react_lib.core.RetrofitClientProvider;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Address proof chosen from the album: the preview's upload turns the images into files in the proof folder and hands them back for the RN page to upload. */
@RunWith(RobolectricTestRunner.class)
public class EKycPoraActivityTest {

    @Test
    public void albumImagesAreHandedBackAsFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().init(app, app, false, "test", false);
        shadowOf(app).grantPermissions(PermissionNames.galleryPermission());
        File photo = new File(app.getCacheDir(), "proof.jpg");
        try (FileOutputStream os = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> selected = new ArrayList<>();
        selected.add(item);
        Intent start = new Intent(app, EKycPoraActivity.class).putExtra("extra_from_type", 1)
                .putParcelableArrayListExtra("extra_selected_images", selected)
                .putExtra("extra_extend", "{\"uploadByRN\":true}");
        EKycPoraActivity activity = Robolectric.buildActivity(EKycPoraActivity.class, start).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.cameraFragment instanceof ImagesPreviewFragment);

        Thread.sleep(600); // past the click debounce (wall clock)

        activity.findViewById(R.id.tv_upload).performClick();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ArrayList<String> files = shadow.getResultIntent().getStringArrayListExtra(EKycPoraActivity.SELECTED_FILES_KEY);
        assertEquals(1, files.size());
        assertTrue(files.get(0).startsWith(EKycPoraActivity.getPoraDir()));
    }

    /** A document picked as a file is previewed; upload hands it back, while a file over the size limit only shows the limit dialog. */
    @Test
    public void previewedFileIsHandedBackWithinTheSizeLimit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().init(app, app, false, "test", false);
        File doc = new File(app.getCacheDir(), "statement.jpg");
        int[] noise = new int[200 * 200];
        java.util.Random random = new java.util.Random(1);
        for (int i = 0; i < noise.length; i++) noise[i] = 0xFF000000 | random.nextInt(0xFFFFFF);
        try (FileOutputStream os = new FileOutputStream(doc)) {
            Bitmap.createBitmap(noise, 200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, os);
        }
        assertTrue(doc.length() > 2048);
        for (int limitKb : new int[]{1, 1024}) {
            Intent start = new Intent(app, EKycPoraActivity.class).putExtra("extra_from_type", 2)
                    .putExtra("extra_file_path", doc.getPath()).putExtra("extra_file_size_limit", limitKb)
                    .putExtra("extra_extend", "{\"uploadByRN\":true}");
            EKycPoraActivity activity = Robolectric.buildActivity(EKycPoraActivity.class, start).setup().visible().get();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(600); // past the click debounce (wall clock)
            activity.findViewById(R.id.tv_upload).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(limitKb > 1, activity.isFinishing());
        }
    }

    /** Upload by the page itself: the proof goes to the address-proof API; on success the page hands on to the next step and closes with its result. */
    @Test
    public void uploadPostsTheProofAndClosesWithTheResult() throws Exception {
        List<String> posted = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            posted.add(exchange.getRequestURI().getPath() + " " + new Scanner(exchange.getRequestBody(), "ISO-8859-1").useDelimiter("\\A").next());
            byte[] body = "{\"code\":\"200\",\"data\":{\"type\":\"1\",\"info\":\"ok\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            AppProxy.getInstance().init(app, app, false, "test", false);
            NetManager.init(new OkHttpClientConfig.Builder().setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                    .setAllowHttp(true).build());
            AdapterCore.adaptNet(new RetrofitClientProvider());
            shadowOf(app).grantPermissions(PermissionNames.galleryPermission());
            new AuthBizLifeCycle().onInit();
            com.dalveren.react_lib.core.ReactApi.getInstance().init(new com.dalveren.react_lib.core.LegacyRnFrameworkProvider());
            ReactSDKEnvironment.get().init(app, ReactManager.getInstance());
            File photo = new File(app.getCacheDir(), "bill.jpg");
            try (FileOutputStream os = new FileOutputStream(photo)) {
                Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            ImageItem item = new ImageItem();
            item.path = photo.getPath();
            ArrayList<ImageItem> selected = new ArrayList<>();
            selected.add(item);
            Intent start = new Intent(app, EKycPoraActivity.class).putExtra("extra_from_type", 1)
                    .putParcelableArrayListExtra("extra_selected_images", selected)
                    .putExtra("extra_extend", "{\"applicationId\":\"A7\",\"addressType\":2,\"nextPageUrl\":\"AddressResult\"}");
            EKycPoraActivity activity = Robolectric.buildActivity(EKycPoraActivity.class, start).setup().visible().get();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(600); // past the click debounce (wall clock)
            activity.findViewById(R.id.tv_upload).performClick();
            for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(1, posted.size());
            assertTrue(posted.get(0), posted.get(0).startsWith("/ekyc/v2/application/address-proof ") && posted.get(0).contains("A7"));
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        } finally {
            server.stop(0);
        }
    }
}
