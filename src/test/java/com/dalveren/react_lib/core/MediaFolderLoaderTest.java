package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.dalveren.sz.mediasdk.media.SSZLocalMediaFolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The album loader reads the media store and groups the pictures into "all", "photos" and one folder per directory. */
@RunWith(RobolectricTestRunner.class)
public class MediaFolderLoaderTest {

    static File[] files;

    /** The device's media store: two pictures, no videos. */
    public static class Media extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            if (Arrays.asList(args).contains("1")) {
                c.addRow(new Object[]{2, files[1].getPath(), "image/png", 30, 20, null});
                c.addRow(new Object[]{1, files[0].getPath(), "image/jpeg", 40, 30, null});
            }
            return c;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void groupsDevicePicturesIntoFolders() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        files = new File[]{new File(cache, "DCIM/a.jpg"), new File(cache, "Screenshots/b.png")};
        for (File f : files) {
            f.getParentFile().mkdirs();
            try (FileOutputStream os = new FileOutputStream(f)) { os.write(1); }
        }
        AppProxy.getInstance().attach(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication());
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        AtomicReference<List<SSZLocalMediaFolder>> result = new AtomicReference<>();
        new MediaFolderLoader(activity, MediaFileFilter.allType(), true, 0, 0).loadMedia(new LocalMediaLoader.FolderListListener() {
            public void onFoldersLoaded(List<SSZLocalMediaFolder> folders) { }
            public void onFoldersFinished(List<SSZLocalMediaFolder> folders, boolean done) { result.compareAndSet(null, folders); }
        });
        for (int i = 0; i < 200 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        List<SSZLocalMediaFolder> folders = result.get();
        assertNotNull(folders);
        assertEquals(4, folders.size());
        assertEquals("Gallery", folders.get(0).getName());
        assertEquals(2, folders.get(0).getImageNum());
        assertEquals(files[1].getPath(), folders.get(0).getImages().get(0).getPath());
        assertEquals("Photos", folders.get(1).getName());
        assertEquals(2, folders.get(1).getImages().size());
        assertEquals("Screenshots", folders.get(2).getName());
        assertEquals("DCIM", folders.get(3).getName());
        assertEquals(1, folders.get(3).getImageNum());
    }
}
