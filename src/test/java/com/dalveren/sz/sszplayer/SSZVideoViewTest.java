package com.dalveren.sz.sszplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.dalveren.react_lib.core.BundleCallback;
import com.dalveren.react_lib.core.VideoPlayerWrapper;
import com.dalveren.sz.player.base.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The editor's player (VideoPlayerWrapper -> SSZVideoView -> ExoPlayer) plays a clip to its end, and fails on a missing one. */
@RunWith(RobolectricTestRunner.class)
public class SSZVideoViewTest {

    private static File wav(int sampleRate, int samples) throws Exception {
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(sampleRate).putInt(sampleRate * 2).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(samples * 2);
        File f = File.createTempFile("clip", ".wav");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(b.array());
        }
        return f;
    }

    private static void waitFor(VideoPlayerWrapper player, int state) throws Exception {
        for (int i = 0; i < 200 && player.videoView.playState != state; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    private static VideoPlayerWrapper player(List<Integer> events) {
        VideoPlayerWrapper player = new VideoPlayerWrapper(RuntimeEnvironment.getApplication(), 0, false);
        player.setPlayerListener(new BundleCallback() {
            @Override
            public void onResult(VideoPlayerWrapper playerWrapper, Bundle bundle) {
            }

            @Override
            public void onResultWithCode(VideoPlayerWrapper playerWrapper, int code, Bundle bundle) {
                events.add(code);
            }
        });
        return player;
    }

    @Test
    public void playsClipToTheEnd() throws Exception {
        List<Integer> events = new ArrayList<>();
        VideoPlayerWrapper player = player(events);
        player.prepare(wav(8000, 4000).getPath(), 0);
        assertEquals(VideoView.STATE_PREPARING, player.videoView.playState);
        waitFor(player, VideoView.STATE_BUFFERED);
        player.start();

        waitFor(player, VideoView.STATE_COMPLETED);

        assertEquals(VideoView.STATE_COMPLETED, player.videoView.playState);
        assertTrue(events.toString(), events.contains(2004));
        player.release();
    }

    @Test
    public void missingClipEndsInError() throws Exception {
        VideoPlayerWrapper player = player(new ArrayList<>());
        player.prepare(new File(RuntimeEnvironment.getApplication().getCacheDir(), "none.mp4").getPath(), 0);

        waitFor(player, VideoView.STATE_ERROR);

        assertEquals(VideoView.STATE_ERROR, player.videoView.playState);
        player.release();
    }

    @Test
    public void seekToStartGoesToTheTrimStart() throws Exception {
        VideoPlayerWrapper player = player(new ArrayList<>());
        player.prepare(wav(8000, 16000).getPath(), 0);
        waitFor(player, VideoView.STATE_BUFFERED);

        player.seekToStart(1000, "", true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertTrue(String.valueOf(player.videoView.getCurrentPosition()), player.videoView.getCurrentPosition() >= 900);
        player.release();
    }
}
