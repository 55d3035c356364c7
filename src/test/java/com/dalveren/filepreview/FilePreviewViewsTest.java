package com.dalveren.filepreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.filepreview.text.TextPreviewView;
import com.dalveren.filepreview.unsupported.UnsupportedPreviewView;
import com.dalveren.react_lib.core.FileProviderHelper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The preview helper picks the view by file type: text lines for a .txt, name and size for others. */
@RunWith(RobolectricTestRunner.class)
public class FilePreviewViewsTest {
    @Test
    public void textFileShowsItsLinesAndOtherFilesTheirName() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FileProviderHelper helper = new FileProviderHelper(activity.getPackageName() + ".provider");
        File txt = new File(activity.getCacheDir(), "note.txt");
        Files.write(txt.toPath(), "one\ntwo\nthree".getBytes(StandardCharsets.UTF_8));

        View text = helper.createView(activity, activity.getLifecycle(), Uri.fromFile(txt).toString());
        assertTrue(text instanceof TextPreviewView);
        RecyclerView list = text.findViewById(R.id.text_list);
        long end = System.currentTimeMillis() + 5000;
        while (list.getAdapter() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(3, list.getAdapter().getItemCount());

        File bin = new File(activity.getCacheDir(), "data.bin");
        Files.write(bin.toPath(), new byte[2048]);
        View other = helper.createView(activity, activity.getLifecycle(), bin.getPath());
        assertTrue(other instanceof UnsupportedPreviewView);
        assertEquals("data.bin", ((TextView) other.findViewById(R.id.file_name)).getText().toString());
    }
}
