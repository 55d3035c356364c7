package id.co.zennevik.digitalbank.ktpcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;

import com.dalveren.bke.biz.auth.videoauth.ekyc.fragment.AutoCaptureFragment;
import com.dalveren.bke.digitalbank.container.auth.AuthBizLifeCycle;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.media.widget.ExpandedRectView;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.NativeCipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The KTP screen opens the back camera for auto capture; once the preview runs the engine starts and its failure result offers manual capture. */
@RunWith(RobolectricTestRunner.class)
public class AutoCaptureHostActivityTest {

    @Test
    public void autoCaptureOpensCameraAndReportsTheEngineResult() {
        new AuthBizLifeCycle().onInit();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics sc = Shadow.extract(back);
        sc.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", back);

        // extras under the keys the screen itself names (KTP scene, auto capture on, a frame config)
        Intent intent = new Intent(app, AutoCaptureHostActivity.class)
                .putExtra(NativeCipher.applyKey("121917141B133600031834170603030510", "wwvvwvwuw"), "true")
                .putExtra(NativeCipher.applyKey("130E03071628041216022913140316", "vvwuwwvwu"), GsonUtils.toJsonString(new ExpandedRectView.RectConfig()));
        AutoCaptureHostActivity activity = Robolectric.buildActivity(AutoCaptureHostActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.cameraFragment instanceof AutoCaptureFragment);

        TextureView texture = activity.cameraFragment.getView().findViewById(com.dalveren.bke.biz.auth.auth_ktp.R.id.textureView);
        ExpandedRectView rect = activity.cameraFragment.getView().findViewById(com.dalveren.bke.biz.auth.auth_ktp.R.id.rectView);
        rect.draw(new Canvas(Bitmap.createBitmap(rect.getWidth(), rect.getHeight(), Bitmap.Config.ARGB_8888)));
        SurfaceTexture surface = new SurfaceTexture(0);
        texture.setSurfaceTexture(surface);
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 720, 1280);
        for (int i = 0; i < 50 && ShadowDialog.getLatestDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException ignored) { }
        }
        // the preview session started the capture engine; without its library it reports failure and the screen offers manual capture
        CommonDialog popup = (CommonDialog) ShadowDialog.getLatestDialog();
        assertNotNull(popup);
        ArrayList<View> title = new ArrayList<>();
        popup.getWindow().getDecorView().findViewsWithText(title, activity.getString(com.dalveren.bke.biz.auth.auth_ktp.R.string.bke_title_auto_capture_fail), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, title.size());
    }
}
