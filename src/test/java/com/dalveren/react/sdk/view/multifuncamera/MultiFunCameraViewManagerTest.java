package com.dalveren.react.sdk.view.multifuncamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.ReactChoreographer;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.size.Size;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** JS's "CameraView": without the camera permission a mode reports error 11; in photo mode the take command's picture is written
 *  upright within the asked size, with its thumbnail, and sent to JS as onResult; liveness mode reports the engine missing (22). */
@RunWith(RobolectricTestRunner.class)
public class MultiFunCameraViewManagerTest {
    private UIManagerModule uiManager;

    @Test
    public void photoModeWritesThePictureAndItsThumbnailForJs() throws Exception {
        ShadowChoreographer.setPaused(true); // no JS thread takes the events
        ReactChoreographer.initialize();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ReactApplicationContext app = new ReactApplicationContext(activity.getApplication()) {
            @Override
            public <T extends NativeModule> T getNativeModule(Class<T> type) {
                return type.cast(uiManager);
            }

            @Override
            public boolean isOnUiQueueThread() {
                return true;
            }
        };
        uiManager = new UIManagerModule(app, Collections.emptyList(), -1);
        List<Event> events = new ArrayList<>();
        uiManager.getEventDispatcher().addListener(events::add);
        MultiFunCameraViewManager manager = new MultiFunCameraViewManager();
        MultiFunCameraView view = manager.createViewInstance(new ThemedReactContext(app, activity) {
            @Override
            public <T extends NativeModule> T getNativeModule(Class<T> type) {
                return type.cast(uiManager);
            }
        });
        String photo = "{\"mode\":0,\"config\":{\"facingMode\":0,\"output\":{\"width\":300,\"height\":400,\"quality\":90,"
                + "\"tnWidth\":100,\"tnHeight\":100,\"tnQuality\":60,\"preferOrientation\":1}}}";
        manager.setActiveMode(view, photo);
        assertEquals("onError", events.get(0).getEventName());
        assertEquals(11, payload(events.get(0)).getInt("errNo"));

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        manager.setActiveMode(view, photo);
        manager.receiveCommand(view, 20, null);
        // the device's picture: a landscape 800x600 JPEG
        BufferedImage image = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        Constructor<PictureResult.Stub> stubs = PictureResult.Stub.class.getDeclaredConstructor();
        stubs.setAccessible(true);
        PictureResult.Stub stub = stubs.newInstance();
        stub.data = jpeg.toByteArray();
        stub.size = new Size(800, 600);
        stub.format = PictureFormat.JPEG;
        stub.facing = Facing.BACK;
        Constructor<PictureResult> results = PictureResult.class.getDeclaredConstructor(PictureResult.Stub.class);
        results.setAccessible(true);
        ((CameraListener) view.getState()).onPictureTaken(results.newInstance(stub));
        Event result = events.get(events.size() - 1);
        assertEquals("onResult", result.getEventName());
        WritableMap data = payload(result);
        assertEquals(0, data.getInt("mode"));
        File file = new File(Uri.parse(data.getMap("result").getString("uri")).getPath());
        File thumbnail = new File(Uri.parse(data.getMap("result").getString("tnUri")).getPath());
        assertTrue(file.exists() && thumbnail.exists());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        assertEquals(300, bounds.outWidth);
        assertEquals(400, bounds.outHeight);

        events.clear();
        manager.setActiveMode(view, "{\"mode\":3,\"config\":{}}");
        assertEquals(22, payload(events.get(events.size() - 1)).getInt("errNo"));
        manager.onDropViewInstance(view);
    }

    private static WritableMap payload(Event event) {
        WritableMap[] out = new WritableMap[1];
        event.dispatch(new RCTEventEmitter() {
            @Override
            public void receiveEvent(int targetTag, String eventName, WritableMap map) {
                out[0] = map;
            }

            @Override
            public void receiveTouches(String eventName, WritableArray touches, WritableArray changedIndices) {
            }
        });
        return out[0];
    }
}
