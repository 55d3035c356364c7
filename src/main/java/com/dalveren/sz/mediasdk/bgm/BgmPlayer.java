package com.dalveren.sz.mediasdk.bgm;

import android.media.MediaPlayer;
import android.util.Log;

import com.dalveren.sz.mediasdk.event.AudioPlayCompletedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Background-music player of the trimmer and effect screens: one local file, a volume, and a start
 * position that looping returns to.
 */
public class BgmPlayer {
    private static final String TAG = "BgmPlayer";
    private final MediaPlayer player = new MediaPlayer();
    private boolean prepared;
    private boolean looping;
    private long startPosition;

    public BgmPlayer() {
        player.setOnCompletionListener(mp -> {
            if (looping && prepared) {
                mp.seekTo((int) startPosition);
                mp.start();
            } else {
                // the music pages reset their playing row
                EventBus.getDefault().post(new AudioPlayCompletedEvent());
            }
        });
    }

    /** Opens the file and starts it from the beginning (the music pages' preview). */
    public void play(String path) {
        setDataSource(path);
        resume();
    }

    /** Opens the file; an unreadable one leaves the player silent. */
    public void setDataSource(String path) {
        try {
            player.reset();
            prepared = false;
            player.setDataSource(path);
            player.prepare();
            prepared = true;
        } catch (Exception e) {
            Log.w(TAG, "cannot open " + path, e);
        }
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setVolume(float volume) {
        player.setVolume(volume, volume);
    }

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    public void seekTo(int position) {
        if (prepared) {
            player.seekTo(position);
        }
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public void resume() {
        if (prepared && !player.isPlaying()) {
            player.start();
        }
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
        }
    }

    public void release() {
        prepared = false;
        player.release();
    }
}
