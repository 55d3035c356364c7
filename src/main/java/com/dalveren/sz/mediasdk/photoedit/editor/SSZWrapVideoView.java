/*
 * Wraps an SSZVideoView and a thumbnail ImageView in an inflated layout and exposes play, stop,
 * seek, volume, mute and looping controls over them. initView creates one PlayerConfig and hands
 * it to the video view; each start path sets videoPath on that config before calling startPlay, so
 * a path must be stored through setVideoPath first. A player event callback updates playState,
 * hides the thumbnail, re-applies a stored seek and the looping flag, and forwards size and done
 * events to videoEventListener. loadThumbnail decodes the first frame in the background and posts
 * it to the UI thread.
 */
package com.dalveren.sz.mediasdk.photoedit.editor;

import bolts.Task;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.react_lib.core.BundleCallback2;
import com.dalveren.react_lib.core.ChangeListener2;
import com.dalveren.react_lib.core.StringUtils;
import com.dalveren.react_lib.core.RetrieverUtils;
import com.dalveren.sz.mediasdk.photoedit.R;
import com.dalveren.sz.sszplayer.PlayerConfig;
import com.dalveren.sz.sszplayer.SSZVideoView;

import java.util.concurrent.Callable;

public class SSZWrapVideoView extends FrameLayout implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {
    public SSZVideoView videoView;
    public View rootView;
    public ImageView thumbnail;
    /**
     * Created once in initView and given to videoView; later calls only change its URL.
     */
    public PlayerConfig playerConfig = null;
    /**
     * Integer codes: 3 after play() or events 3903 and 2004, 4 after stop(), 5 after event 2006, 2
     * after event 2010; loadThumbnail shows the cover unless it is 3.
     */
    public int playState = 0;
    /**
     * Last requested seek target, re-applied on event 3901 when it is positive; 0 means none.
     */
    public long seekPosition;
    public String videoPath;
    public boolean autoReplay = true;
    public ChangeListener2 videoEventListener;
    /**
     * Only reset to 0, in stop().
     */
    public int retryCount;

    public void setAutoReplay(boolean autoReplay) {
        this.autoReplay = autoReplay;
        if (videoView != null) {
            videoView.setLooping(autoReplay);
        }
    }

    public void setVolume(float factor) {
        if (videoView != null) {
            // The factor becomes an integer percentage by truncation, e.g. 0.5 gives 50 and 1.0
            // gives 100.
            videoView.setTrackVolume("TRACK_VIDEO", (int) (factor * 100));
        }
    }

    public void load() {
        playerConfig.setUrl(videoPath);
        videoView.startPlay();
    }

    public int getCurrentPosition() {
        // The player's long position is narrowed to int.
        return (int) videoView.getCurrentPosition();
    }


    public void play() {
        if (videoView != null) {
            playerConfig.setUrl(videoPath);
            videoView.startPlay();
            // State 3 is set at once, without waiting for a player event.
            playState = 3;
        }
    }


    public void stop() {
        retryCount = 0;
        videoView.pause();
        playState = 4;
    }

    public void release() {
        if (videoView != null) {
            videoView.stop();
        }
        if (videoView != null) {
            videoView.release();
        }
    }

    public void replay() {
        // Resumes first when the position is past 0, then restarts from videoPath.
        if (videoView.getCurrentPosition() > 0) {
            videoView.tryResume();
        }
        playerConfig.setUrl(videoPath);
        videoView.startPlay();
    }

    public boolean isPlaying() {
        return videoView.isPlayingNow();
    }

    public void seekTo(int position) {
        // Kept so event 3901 can apply it again if the player was not yet ready.
        seekPosition = position;
        videoView.seekTo(seekPosition, true);
    }


    public void setSeekWhenPrepared(int position) {

    }

    public int getCurrentState() {
        return playState;
    }

    public SSZWrapVideoView(@NonNull Context context) {
        this(context, null);
    }

    public SSZWrapVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SSZWrapVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor ends here, so the layout, config and event listener are always set up.
        initView(context, attrs, defStyleAttr);
    }


    public final void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // With attachToRoot true, inflate returns this FrameLayout, so rootView is this view.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.media_sdk_view_photo_editor_wrapvideo, this, true);
        thumbnail = rootView.findViewById(R.id.wrap_image);
        videoView = rootView.findViewById(R.id.wrap_video_view);
        playerConfig = new PlayerConfig();

        videoView.setupConfiguration(playerConfig);

        seekPosition = 0;
        // Events arrive as integer ids with a Bundle; ids not matched below are ignored.
        videoView.setPlayerEventListener(new BundleCallback2() {

            @Override
            public void onBundleReceived(int eventId, Bundle bundle) {
                if (eventId == 2007) {

                    Log.d("VIVIEN", "in loading");
                } else if (eventId == 2014) {
                    Log.d("VIVIEN", "loading end!!");

                } else if (eventId == 2006) {
                    playState = 5;
                    if (videoEventListener != null) {
                        videoEventListener.onDone();
                    }
                } else if (eventId == 2010) {
                    playState = 2;
                } else if (eventId == 3903) {

                    // Event 3903 hides the cover so the video shows, and sets state 3.
                    thumbnail.setVisibility(GONE);
                    playState = 3;
                } else if (eventId == 3901) {

                    // Apply a seek requested before the player was ready
                    if (seekPosition > 0 && videoView != null) {

                        videoView.seekTo(seekPosition, true);
                    }
                    // Pushes the stored autoReplay flag to the player once event 3901 arrives.
                    setAutoReplay(autoReplay);

                } else if (eventId == 2009) {
                    // Bundle.getInt yields 0 if a key is missing, so the listener may get 0 by 0.
                    int width = bundle.getInt("EVT_PARAM1");
                    int height = bundle.getInt("EVT_PARAM2");

                    if (videoEventListener != null) {
                        videoEventListener.onSizeChanged(width, height);
                    }

                } else if (eventId == 2004) {

                    playState = 3;

                }
            }
        });

    }

    public void showCover() {
        // stop() pauses the player before it is hidden and sets state 4.
        stop();
        videoView.setVisibility(GONE);
        thumbnail.setVisibility(VISIBLE);
    }


    public void showVideo() {
        videoView.setVisibility(VISIBLE);
        thumbnail.setVisibility(GONE);
        play();
    }

    public void setVideoPath(String path, boolean init) {

        // Empty paths are ignored and the previous videoPath is kept.
        if (StringUtils.isEmpty(path)) {
            return;
        }

        this.videoPath = path;
        // With init false only the path is stored; play, load or replay starts it later.
        if (init) {
            playerConfig.setUrl(path);
            videoView.startPlay();

        }
    }

    public void pause() {
        videoView.tryResume();
    }

    public void setVideoEventListener(ChangeListener2 videoEventListener) {
        this.videoEventListener = videoEventListener;
    }

    public void loadThumbnail() {
        // Decoding runs off the UI thread; the context must be an Activity for the UI-thread post
        // below to work.
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                final Bitmap bitmap;
                try {
                    media.setDataSource(videoPath);
                    // Frame at time 0 microseconds; getFrameAtTime returns null when no frame can
                    // be decoded.
                    bitmap = media.getFrameAtTime(0L);
                } finally {
                    // The retriever is released even when setDataSource throws, and then no UI
                    // update is posted.
                    RetrieverUtils.release(media);
                }

                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            thumbnail.setImageBitmap(bitmap);
                        }
                        // Skipped in state 3 so a late cover does not reappear over the playing
                        // video.
                        if (playState != 3) {
                            thumbnail.setVisibility(VISIBLE);
                        }
                    }
                });

                return null;
            }
        });
    }

    public void mute() {
        if (videoView != null) {
            videoView.setMute(true);
        }
    }

    public void unmute() {
        if (videoView != null) {
            videoView.setMute(false);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        // Returning false reports the error as not handled here.
        return false;
    }
}
