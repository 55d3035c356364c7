package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's file provider, as the manifest declares it, shares a private file by content URI. */
@RunWith(RobolectricTestRunner.class)
public class AppFileProviderTest {
    @Test
    public void sharesPrivateFileByContentUri() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "share.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write('x');
        }
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        assertEquals("content://id.co.zennevik.digitalbank.provider/cache/share.txt", uri.toString());
    }
}
