package com.dalveren.sz.mediasdk.ui.view.gallery;

import static org.junit.Assert.assertEquals;

import com.dalveren.sz.mediasdk.media.SSZLocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The album grid's selection: a media removed by the host leaves the adapter's selection. */
@RunWith(RobolectricTestRunner.class)
public class MediaPickGalleryViewTest {

    @Test
    public void removeSelectedMediaDropsItFromTheSelection() {
        MediaPickGalleryView view = new MediaPickGalleryView(RuntimeEnvironment.getApplication());
        List<SSZLocalMedia> selected = new ArrayList<>();
        selected.add(new SSZLocalMedia("/sdcard/a.jpg", "image/jpeg"));
        selected.add(new SSZLocalMedia("/sdcard/b.jpg", "image/jpeg"));
        view.setSelectedMedia(selected);

        view.removeSelectedMedia(new SSZLocalMedia("/sdcard/a.jpg", "image/jpeg"));
        assertEquals(1, view.adapter.getSelectedMedia().size());
        assertEquals("/sdcard/b.jpg", view.adapter.getSelectedMedia().get(0).getPath());
    }
}
