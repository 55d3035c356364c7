package com.dalveren.bke.biz.user.rn.ui.verify.facial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dalveren.bke.biz.user.rn.module.scene.FacialData;
import com.dalveren.bke.digitalbank.container.user.implement.FacailVerifyImpl;
import com.dalveren.livenesscheckaurora.LivenessCheckListener;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.FacialUserService;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.NetManager;
import com.dalveren.react_lib.core.OkHttpClientConfig;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.RetrofitClientProvider;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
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

/** The RN facial view: on the liveness engine's verdict the last two captures are uploaded and JS gets the verdict with the photos' references. */
@RunWith(RobolectricTestRunner.class)
public class DBFacialVerifyHelperTest {
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
        FacialUserService.retrofitInstance = null;
    }

    @Test
    public void verdictUploadsTheLastTwoCapturesAndAnswersJs() throws Exception {
        List<String> posted = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            posted.add(new Scanner(exchange.getRequestBody(), "ISO-8859-1").useDelimiter("\\A").next());
            byte[] body = "{\"code\":\"200\",\"msg\":\"ok\",\"data\":{\"imageUrls\":[\"ref-2\",\"ref-3\"]}}".getBytes(StandardCharsets.UTF_8);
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
        ReactApi.getInstance().init(new LegacyRnFrameworkProvider()); // done by the React host at start
        ServiceLocator2.getInstance().register(IFacailVerify.class, new FacailVerifyImpl());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DBFacialVerifyView view = new DBFacialVerifyView(activity);
        List<FacialData> answers = new CopyOnWriteArrayList<>();
        view.setCallback(new DBFacialVerifyView.Callback() {
            @Override
            public void onFlashScene(DBFacialVerifyView v, int color) {
            }

            @Override
            public void onNext(DBFacialVerifyView v, FacialData facialData) {
                answers.add(facialData);
            }
        });
        activity.setContentView(view); // attached: the helper binds the camera and its liveness engine
        shadowOf(Looper.getMainLooper()).idle();

        // the engine's callbacks (its native side is not on this machine)
        LivenessCheckListener engine = (LivenessCheckListener) field(field(field(view.getHelper(), "frameProcessor"), "livenessCheckProcessor"), "checkListener");
        for (int i = 1; i <= 3; i++) {
            File capture = new File(activity.getCacheDir(), "capture-" + i + ".jpg");
            try (FileOutputStream os = new FileOutputStream(capture)) {
                os.write(("frame " + i).getBytes(StandardCharsets.UTF_8));
            }
            engine.onSaveCaptureImage(capture);
        }
        engine.onResult(0, "uuid-7");
        for (int i = 0; i < 250 && answers.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, posted.size());
        assertTrue(posted.get(0).contains("capture-2.jpg") && posted.get(0).contains("capture-3.jpg") && !posted.get(0).contains("capture-1.jpg"));
        FacialData answer = answers.get(0);
        assertArrayEquals(new String[]{"ref-2", "ref-3"}, answer.photoReference);
        assertEquals("uuid-7", answer.uuid);
        assertTrue(answer.livenessCheckResult, answer.livenessCheckResult.contains("0"));
        activity.setContentView(new View(activity)); // detached: the helper leaves the event bus
    }

    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
