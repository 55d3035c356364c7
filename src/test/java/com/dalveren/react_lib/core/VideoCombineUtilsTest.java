package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaFormat;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** The recorded clips of the take-video screen are joined into one file and the result is reported on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class VideoCombineUtilsTest {

    @Test
    public void joinsRecordedClips() throws Exception {
        File dir = Files.createTempDirectory("clips").toFile();
        String a = new File(dir, "a.mp4").getPath(), b = new File(dir, "b.mp4").getPath();
        MediaFormat video = MediaFormat.createVideoFormat("video/avc", 64, 64);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(a), video, "clip-one".getBytes());
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(b), video, "clip-two".getBytes());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StringBuilder events = new StringBuilder();
        String[] out = new String[1];

        VideoCombineUtils.combineVideos(activity, dir.getPath() + "/", new ArrayList<>(Arrays.asList(a, b)),
                new VideoCombineUtils.CombineCallback() {
                    public void onSuccess(String output) {
                        out[0] = output;
                        events.append("success,");
                    }

                    public void onFailure() {
                        events.append("failure,");
                    }

                    public void onComplete() {
                        events.append("complete");
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("success,complete", events.toString());
        String joined = new String(Files.readAllBytes(new File(out[0]).toPath()));
        assertTrue(joined, joined.contains("clip-one") && joined.indexOf("clip-two") > joined.indexOf("clip-one"));
    }
}
