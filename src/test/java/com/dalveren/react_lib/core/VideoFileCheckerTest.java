package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Empty paths, URLs and unreadable local files are told apart before any decoder is probed. */
@RunWith(RobolectricTestRunner.class)
public class VideoFileCheckerTest {
    @Test
    public void classifiesPaths() {
        assertEquals(VideoFileChecker.TYPE_EMPTY, VideoFileChecker.getVideoFileType(""));
        assertEquals(VideoFileChecker.TYPE_SPECIAL, VideoFileChecker.getVideoFileType("https://cdn.example/v.mp4"));
        assertEquals(VideoFileChecker.TYPE_UNSUPPORTED, VideoFileChecker.getVideoFileType("/no/such/clip.mp4"));
        assertEquals(VideoFileChecker.TYPE_UNSUPPORTED, VideoFileChecker.getAudioFileType("/no/such/clip.mp4"));
    }
}
