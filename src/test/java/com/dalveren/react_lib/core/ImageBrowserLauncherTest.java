package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.dalveren.livechat.chatcommon.util.MediaData;
import com.dalveren.livechat.mediabrowser.ImageBrowserActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The chat's "open media browser" call: request -> ImageBrowserActivity -> result back to the listener. */
@RunWith(RobolectricTestRunner.class)
public class ImageBrowserLauncherTest {

    @Test
    public void opensBrowserAndReportsVideoState() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MediaBrowserRequest request = new Gson().fromJson("{\"currentIndex\":1,\"mediaList\":[{\"imageUrl\":\"a.jpg\"},"
                + "{\"type\":2,\"imageUrl\":\"v.mp4\",\"thumbnailPath\":\"v.jpg\",\"duration\":2.5}]}", MediaBrowserRequest.class);
        List<ImageBrowserResult> results = new ArrayList<>();
        ImageBrowserLauncher.INSTANCE.openMediaPage(activity, request, results::add);

        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ImageBrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("curIndex", -1));
        ArrayList<MediaData> media = started.getParcelableArrayListExtra("media");
        assertEquals("a.jpg", media.get(0).path);
        assertEquals("v.mp4", media.get(1).path);
        assertEquals("v.jpg", media.get(1).thumbnailPath);

        ImageBrowserLauncher.INSTANCE.onActivityResult(activity, 81, Activity.RESULT_OK,
                new Intent().putExtra("index", 1).putExtra("isPlaying", true).putExtra("curTime", 1200));
        assertEquals(1, results.get(0).getIndex());
        assertTrue(results.get(0).isPlaying());
        assertEquals(1200, results.get(0).getCurTime());
    }

    @Test
    public void emptyOrOutOfRangeRequestIsRefused() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<ImageBrowserResult> results = new ArrayList<>();
        ImageBrowserLauncher.INSTANCE.openMediaPage(activity, new MediaBrowserRequest(null, 0), results::add);
        ImageBrowserLauncher.INSTANCE.openMediaPage(activity, new Gson().fromJson(
                "{\"currentIndex\":3,\"mediaList\":[{\"imageUrl\":\"a.jpg\"}]}", MediaBrowserRequest.class), results::add);
        assertEquals(1, results.get(0).getCode());
        assertEquals(2, results.get(1).getCode());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void closingTheBrowserWithoutOkAnswersCancelled() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<ImageBrowserResult> results = new ArrayList<>();
        ImageBrowserLauncher.INSTANCE.openMediaPage(activity, new Gson().fromJson(
                "{\"mediaList\":[{\"imageUrl\":\"a.jpg\"}]}", MediaBrowserRequest.class), results::add);
        ImageBrowserLauncher.INSTANCE.onActivityResult(activity, 81, Activity.RESULT_CANCELED, null);
        assertEquals(1, results.size());
        assertEquals(3, results.get(0).getCode());
    }
}
