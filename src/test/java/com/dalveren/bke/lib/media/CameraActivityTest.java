package com.dalveren.bke.lib.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;

import com.dalveren.bank.lib.media.R;
import com.dalveren.bke.lib.media.activity.CameraActivity;
import com.dalveren.bke.lib.media.bean.ImageItem;
import com.dalveren.bke.lib.media.fragment.Camera2Fragment;
import com.dalveren.bke.lib.media.fragment.FilePreviewFragment;
import com.dalveren.bke.lib.media.fragment.PermissionFragment;
import com.dalveren.react_lib.core.PermissionNames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/** With camera access the camera screen shows its camera page; a shot from the device is saved and returned. */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    @Test
    public void shotIsSavedAndReturned() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, PermissionNames.galleryPermission());
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.cameraFragment instanceof Camera2Fragment);
        Camera2Fragment camera = (Camera2Fragment) activity.cameraFragment;

        // the frame is laid out when the screen first draws
        camera.rectView.draw(new Canvas(Bitmap.createBitmap(camera.rectView.getWidth(), camera.rectView.getHeight(), Bitmap.Config.ARGB_8888)));
        Thread.sleep(600); // past the click debounce (wall clock)
        activity.findViewById(R.id.iv_take).performClick();
        Bitmap shot = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.BLUE);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        shot.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        camera.pictureCallback.onImageCaptured(jpeg.toByteArray());
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ImageItem item = shadow.getResultIntent().getParcelableExtra("extra_result_items");
        assertTrue(new File(item.path).length() > 0);
    }

    /** Without camera access the screen asks for it; a refusal shows the permission page, which asks for access, instead of the camera. */
    @Test
    public void refusedCameraShowsThePermissionPage() {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1000, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        activity.onRequestPermissionsResult(1000, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.cameraFragment instanceof PermissionFragment);
        PermissionFragment page = (PermissionFragment) activity.cameraFragment;
        assertEquals(activity.getString(R.string.bke_permission_access_camera), page.accessCameraButton.getText().toString());
        assertTrue(page.accessCameraButton.isShown());
    }

    /** On the file preview page, the page's own back button leaves the screen as cancelled. */
    @Test
    public void filePreviewBackButtonLeavesTheScreen() throws Exception {
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "preview.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write("%PDF-1.4\n%%EOF\n".getBytes());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("extra_from_type", 2).putExtra("extra_file_path", pdf.getAbsolutePath());
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.cameraFragment instanceof FilePreviewFragment);
        Thread.sleep(600); // past the click debounce (wall clock)
        activity.cameraFragment.getView().findViewById(R.id.iv_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    /** A request that ends without an answer counts as a refusal, so the camera page is not shown without access. */
    @Test
    public void interruptedCameraRequestShowsThePermissionPage() {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        activity.onRequestPermissionsResult(1000, new String[0], new int[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.cameraFragment instanceof PermissionFragment);
    }
}
