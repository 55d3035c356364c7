package com.dalveren.bke.lib.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.dalveren.bank.lib.media.R;
import com.dalveren.bke.lib.media.activity.ImageCropActivity;
import com.dalveren.bke.lib.media.bean.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** The crop screen opens an image file, and confirm saves the framed part and returns it. */
@RunWith(RobolectricTestRunner.class)
public class ImageCropActivityTest {

    @Test
    public void confirmReturnsTheCroppedFile() throws Exception {
        File src = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream os = new FileOutputStream(src)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageCropActivity.class)
                .putExtra(ImageCropActivity.KEY_IMAGE_PATH, src.getPath());
        ImageCropActivity activity = Robolectric.buildActivity(ImageCropActivity.class, intent).setup().visible().get();
        assertEquals(600, activity.getBitmap().getWidth());

        Thread.sleep(600); // past the click debounce (wall clock)
        activity.findViewById(R.id.comfirmBtn).performClick();
        ShadowActivity shadow = shadowOf(activity);
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ImageItem item = shadow.getResultIntent().getParcelableExtra("extra_result_items");
        File out = new File(item.path);
        assertTrue(out.length() > 0);
    }
}
