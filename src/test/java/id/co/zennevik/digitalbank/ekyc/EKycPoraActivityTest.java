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
}
