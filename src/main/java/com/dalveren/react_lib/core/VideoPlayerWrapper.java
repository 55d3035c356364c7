/*
 * Wraps one SSZVideoView and its PlayerConfig behind simple playback controls. The constructor
 * builds the view through init. Every method that touches the view checks it for null first, so
 * after release() those methods do nothing and isPlaying returns false. The view is placed on
 * screen with attachTo and removed with detachFromParent. Playback begins when prepare puts a URL
 * into the shared config and starts the view.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.dalveren.sz.mediasdk.ui.view.edit.sticker.StickerCompressEntity;
import com.dalveren.sz.player.base.BasePlayer;
import com.dalveren.sz.sszplayer.PlayerConfig;
import com.dalveren.sz.sszplayer.SSZVideoView;

import java.io.File;
import java.util.List;

public class VideoPlayerWrapper {

  public SSZVideoView videoView;
  public PlayerConfig config = null;

  public VideoPlayerWrapper(Context context, int harmozeColor, boolean enableWatchScreenShot) {
    init(context, harmozeColor, enableWatchScreenShot);
  }

  public void pause() {
    if (videoView != null) {
      videoView.pause();
    }
  }

  /**
   * The view is dropped after release, so this wrapper stays inert unless init is called again to
   * build a fresh view and config.
   */
  public void release() {
    if (videoView != null) {
      videoView.release();
    }
    videoView = null;
  }

  public void start() {
    if (videoView != null) {
      videoView.tryResume();
    }
  }

  public void seekToStart(int startPosition, String seekBehavior, boolean changePlayerStatus) {
    if (videoView != null) {
      videoView.seekTo(startPosition, true);
    }
  }

  public void setStickers(List<StickerCompressEntity> stickers) {}

  /**
   * Seeks to 0 ms with the same true flag used by the other seek methods.
   */
  public void resetPosition(String seekBehavior, boolean changePlayerStatus) {
    if (videoView != null) {
      videoView.seekTo(0L, true);
    }
  }

  public boolean isPlaying() {
    return videoView != null && videoView.isPlayingNow();
  }

  public void checkFileExists(String safeFilePath) {
    if (!TextUtils.isEmpty(safeFilePath)) {
      File file = new File(safeFilePath);
      boolean isExist = file.exists();
    }
  }

  public void setLooping(boolean looping) {
    if (videoView != null) {
      videoView.setLooping(looping);
    }
  }

  /**
   * Detaching first keeps the view to a single parent, because Android throws when a view that
   * already has a parent is added to another one.
   */
  public void attachTo(ViewGroup parent) {
    detachFromParent();
    if (videoView != null) {
      parent.addView(videoView);
    }
  }

  public void setMuted(boolean mute) {
    if (videoView != null) {
      videoView.setMute(mute);
    }
  }

  public void detachFromParent() {
    if (videoView != null) {
      ViewGroup parent = (ViewGroup) videoView.getParent();
      if (parent != null) {
        parent.removeView(videoView);
      }
    }
  }

  /**
   * The config object is handed to the view here, and prepare later writes the URL into this same
   * object.
   */
  public final void init(Context context, int harmozeColor, boolean enableWatchScreenShot) {
    videoView = new SSZVideoView(context);
    this.config = new PlayerConfig();
    videoView.setupConfiguration(this.config);
  }

  /**
   * Only onBundleReceived is forwarded. The other callbacks are ignored.
   */
  public void setPlayerListener(BundleCallback callback) {
    if (videoView != null) {
      videoView.setPlayerEventListener(
          new BasePlayer.PlayerCallback() {
            @Override
            public void onRenderStart() {}

            @Override
            public void onRenderSizeChanged(int i, int i1) {}

            @Override
            public void onVideoSizeChanged(int i, int i1, int i2) {}

            @Override
            public void onError() {}

            @Override
            public void onCompletion() {}

            @Override
            public void onBundleReceived(int what, Bundle arg) {
              // videoView is read when the event fires, so events arriving after release() are not
              // forwarded.
              if (callback != null && videoView != null) {
                callback.onResultWithCode(VideoPlayerWrapper.this, what, arg);
              }
            }
          });
    }
  }

  public void seekTo(int milliseconds) {
    if (videoView != null) {
      videoView.seekTo(milliseconds, true);
    }
  }

  public void setAutoPlay(boolean autoPlay) {
    if (videoView != null) {
      videoView.setAutoPlay(autoPlay);
    }
  }

  public void setProgress(float progress) {
    if (videoView != null) {
      // The float is scaled by 100 and truncated; for example, 0.555 becomes 55, which is passed
      // as the "TRACK_VIDEO" track volume.
      videoView.setTrackVolume("TRACK_VIDEO", (int) (progress * 100.0F));
    }
  }

  public void prepare(String path, int duration) {
    if (videoView != null) {
      // Writes the URL into the config given to the view in init, then starts playback.
      config.setUrl(path);
      videoView.startPlay();
    }
  }

  public void setPlaybackEnabled(boolean playbackEnabled) {
    if (videoView != null) {
      videoView.stop();
    }
  }
}
