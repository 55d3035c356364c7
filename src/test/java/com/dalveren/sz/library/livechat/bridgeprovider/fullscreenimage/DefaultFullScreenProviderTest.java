package com.dalveren.sz.library.livechat.bridgeprovider.fullscreenimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.dalveren.livechat.chatcommon.util.MediaData;
import com.dalveren.react_lib.core.ImagePreviewData;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The chat's full-screen preview opens the browser with images as images and videos as videos. */
@RunWith(RobolectricTestRunner.class)
public class DefaultFullScreenProviderTest {

    @Test
    public void imagesAndVideosKeepTheirType() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImagePreviewData request = new Gson().fromJson("{\"currentIndex\":1,\"medias\":[{\"type\":1,\"imageUrl\":\"a.jpg\"},"
                + "{\"type\":2,\"imageUrl\":\"v.jpg\",\"mediaUrl\":\"v.mp4\"}]}", ImagePreviewData.class);
        new DefaultFullScreenProvider(activity).handleRequest(request);

        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<MediaData> media = started.getParcelableArrayListExtra("media");
        assertEquals("a.jpg", media.get(0).path);
        assertFalse(media.get(0).isVideo());
        assertEquals("v.mp4", media.get(1).path);
        assertEquals("v.jpg", media.get(1).thumbnailPath);
        assertTrue(media.get(1).isVideo());
    }
}
