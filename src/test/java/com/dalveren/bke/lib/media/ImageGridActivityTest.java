package com.dalveren.bke.lib.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.bank.lib.media.R;
import com.dalveren.bke.lib.media.activity.ImageCropActivity;
import com.dalveren.bke.lib.media.activity.ImageGridActivity;
import com.dalveren.bke.lib.media.bean.ImageItem;
import com.dalveren.react_lib.core.PermissionNames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** The album grid lists the device's images, a tap sends the image to the crop screen, and the crop result is returned. */
@RunWith(RobolectricTestRunner.class)
public class ImageGridActivityTest {

    static File photo;

    /** The device's media store with one picture. */
    public static class Media extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{photo.getPath(), photo.length(), "image/jpeg", 1700000000L});
            return c;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void pickedImageGoesThroughCrop() throws Exception {
        photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM/p1.jpg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, os);
        }
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionNames.galleryPermission());

        ImageGridActivity activity = Robolectric.buildActivity(ImageGridActivity.class).setup().visible().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < 100 && (grid.getAdapter().getItemCount() == 0 || grid.getChildCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            grid.measure(0, 0);
            grid.layout(0, 0, 320, 480);
        }
        Thread.sleep(600); // past the click debounce (wall clock)
        grid.getChildAt(0).performClick();

        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(ImageCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(photo.getPath(), crop.intent.getStringExtra(ImageCropActivity.KEY_IMAGE_PATH));

        ImageItem cropped = new ImageItem();
        cropped.path = "/cropped.jpg";
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("extra_result_items", cropped));
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("/cropped.jpg", ((ImageItem) shadow.getResultIntent().getParcelableExtra("extra_result_items")).path);
    }
}
