package com.dalveren.filepreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import android.app.Activity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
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

/** File preview views: a text file shown line by line, another file by its name with an open button. */
@RunWith(RobolectricTestRunner.class)
public class FilePreviewViewsTest {
    @Test
    public void textFileShowsItsLinesAndOtherFileItsName() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Lifecycle lifecycle = new Lifecycle() {
            @Override public void addObserver(LifecycleObserver observer) { }
            @Override public void removeObserver(LifecycleObserver observer) { }
            @Override public State getCurrentState() { return State.RESUMED; }
        };
        FileProviderHelper helper = new FileProviderHelper(activity.getPackageName() + ".provider");
        File txt = new File(activity.getCacheDir(), "note.txt");
        Files.write(txt.toPath(), "one\ntwo\nthree".getBytes(StandardCharsets.UTF_8));

        View text = new TextPreviewView(activity, lifecycle, txt);
        activity.setContentView(text);
        RecyclerView list = text.findViewById(R.id.text_list);
        long end = System.currentTimeMillis() + 5000;
        while (list.getAdapter() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(3, list.getAdapter().getItemCount());

        File bin = new File(activity.getCacheDir(), "data.bin");
        Files.write(bin.toPath(), new byte[2048]);
        View other = new UnsupportedPreviewView(activity, helper, bin.getPath(), true);
        assertEquals("data.bin", ((TextView) other.findViewById(R.id.file_name)).getText().toString());
    }
}
