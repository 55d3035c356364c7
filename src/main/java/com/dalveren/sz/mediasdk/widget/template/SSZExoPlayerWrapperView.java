/*
 * Hosts an externally supplied VideoPlayerWrapper inside an inflated layout, stacking a cover
 * image, a background image, a centre play icon and a loading spinner around it. Taps and player
 * events drive visibility of these overlays, and selected events plus play/pause changes are
 * reported to a PlayCallback. The paused flag is set when the player reports event 3902, and it
 * decides whether a later play resumes with start() or prepares the video again through startPlay.
 * setPlayer must be called before anything plays, and resetPlayer drops the player, so it has to
 * be set again afterwards. The effect path, trimmer entity and stickers are kept in fields and
 * pushed to the player when play starts, or right away by their setters when a player is attached.
 */
package com.dalveren.sz.mediasdk.widget.template;

import bolts.Task;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.picasso.Callback;
import com.dalveren.react_lib.core.BundleCallback;
import com.dalveren.react_lib.core.MediaCacheProvider;
import com.dalveren.react_lib.core.VideoPlayerWrapper;
import com.dalveren.react_lib.core.StringUtils;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.data.SSZTrimmerEntity;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.mediasdk.ui.view.edit.sticker.StickerCompressEntity;
import com.dalveren.sz.mediasdk.widget.loading.SSZMediaCircleProgressBar;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Self define video player
 */
public class SSZExoPlayerWrapperView extends FrameLayout {

  /**
   * video path
   */
  public String videoPath;

  // Effect path
  public String effectPath;

  public String imageStickerPath;

  /**
   * Starts as an empty list so startPlay can hand it to the player before any sticker setter runs.
   */
  public List<StickerCompressEntity> stickerCompressEntities = new ArrayList<>();

  /**
   * Video first frame
   */
  public ImageView coverView;

  //Backgroundview
  public ImageView bgCoverView;

  /**
   * Center play View
   */
  public ImageView playIcon;

  public FrameLayout playerContainer;

  /**
   * Gates both showLoading and hideLoading, so with it false the spinner and the play icon it
   * would hide are left untouched.
   */
  public boolean loadingEnabled = true;

  public SSZMediaCircleProgressBar loadingView;

  public PlayCallback videoPlayCallback;

  /**
   * Chooses the second argument to prepare in startPlay: 5 when true, 2 when false.
   */
  public boolean startPlayWithCache;

  /**
   * Video trimme entity
   */
  public SSZTrimmerEntity trimmerEntity;

  /**
   * Implemented by the host; isPlayingNow is asked on every tap, and the event and error methods
   * receive only codes 2006 and 2005 from the player listener.
   */
  public interface PlayCallback {
    /**
     * On play state change callback
     * @param paused true when playback was paused
     */
    void onPlayingChanged(boolean paused);

    void onPlayerEvent(VideoPlayerWrapper videoPlayer, int eventCode, Bundle bundle);
    void onPlayerError(VideoPlayerWrapper videoPlayer, int errorCode, Bundle bundle);
    void onPlayStopped();

    boolean isPlayingNow();
  }


  public SSZExoPlayerWrapperView(@NonNull Context context) {
    this(context, null);
  }

  public SSZExoPlayerWrapperView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SSZExoPlayerWrapperView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Runs in every constructor, so the child views exist before any setter or load method is
    // called.
    initView(context, attrs, defStyleAttr);
  }

  public void setTouchEnabled(boolean touchEnabled) {
    setEnabled(touchEnabled);
  }
  /**
   * One-shot flag: the next tap is swallowed and clears it, so a second tap acts normally.
   */
  public boolean ignoreClick=false;
  @SuppressLint("ClickableViewAccessibility")
  public final void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    View view = LayoutInflater.from(getContext())
        .inflate(R.layout.media_sdk_template_video_play, this, true);

    playerContainer = (FrameLayout) view.findViewById(R.id.fl_player_container);

    coverView = (ImageView) view.findViewById(R.id.iv_cover);
    bgCoverView = (ImageView) view.findViewById(R.id.iv_bg_cover);
    playIcon = (ImageView) view.findViewById(R.id.iv_play);
    loadingView = view.findViewById(R.id.loading);
    setOnClickListener(v -> onViewClick(v));
  }

  /**
   * When the player is not playing, a tap is ignored while the callback says something is playing
   * or the play icon is hidden; otherwise updatePlayState toggles. With no player set, taps do
   * nothing.
   */
  private void onViewClick(View view){
    if (!ignoreClick) {
      if (player != null) {
        boolean isPlaying = player.isPlaying();
        // A stopped player is left alone while the callback reports playing or the play icon is hidden
        boolean blocked = !isPlaying && videoPlayCallback != null
            && (videoPlayCallback.isPlayingNow() || playIcon.getVisibility() != VISIBLE);
        if (!blocked) {
          updatePlayState();
        }
      }
    }else ignoreClick=false;
  }

  /**
   * Loads into the background image view at the given size, with the same placeholder, tag and
   * priority as loadCover; the callback ignores both outcomes.
   */
  public final void loadBgImage(String path, int width, int height) {
    SSZMediaPicasso.with(coverView.getContext()).load(path)
        .resize(width, height)
        .placeholder(R.drawable.shape_default_photo).config(Bitmap.Config.RGB_565)
        .noFade().error(R.drawable.shape_default_photo)
        .priority(Picasso.Priority.HIGH)
        .tag("media_sdk_photo_tag").into(bgCoverView,new Callback() {
          @Override
          public void onSuccess() {
          }

          @Override
          public void onError(Exception e) {
          }
        });
  }

  /**
   * Reads a frame from videoPath on a bolts background thread and posts it to the UI thread
   * through the view's context, which therefore has to be an Activity. A null frame leaves the
   * cover unchanged.
   */
  public final void loadFirstFrame() {
    Task.callInBackground(new Callable<Object>() {
      @Override
      public Object call() throws Exception {
        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        final Bitmap bitmap;
        try {
          retriever.setDataSource( videoPath);
          bitmap = retriever.getFrameAtTime();
        } finally {
          // Released in finally so the retriever is freed even when setDataSource or frame
          // extraction throws; such an exception ends the task and no cover is set.
          retriever.release();
        }
        ((Activity) getContext()).runOnUiThread(new Runnable() {
          @Override
          public void run() {
            if (bitmap!=null) {
              coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
              coverView.setImageBitmap(bitmap);
            }
          }
        });

        return null;
      }
    });
  }

  /**
   * Set through setPlayer and cleared to null by resetPlayer; every use checks for null first.
   */
  public VideoPlayerWrapper player;

  /**
   * Set video player
   * @param videoPlayer player
   */
  public void setPlayer(VideoPlayerWrapper videoPlayer) {
    // Passing the same instance again skips attaching it and registering a second listener.
    if (player == videoPlayer) {
      return;
    }

    player = videoPlayer;
    if (player != null) {
      player.attachTo(playerContainer);
      // Maps player codes to view changes: 3902 starts, 2004 hides loading, 2007 shows it, -2301
      // stops, and 2006 and 2005 go to the callback. Other codes are ignored.
      player.setPlayerListener(new BundleCallback() {
        @Override
        public void onResultWithCode(VideoPlayerWrapper videoPlayer, int eventCode, Bundle bundle) {
          if (eventCode == 3902) {
            onPlayStarted();
          } else if (eventCode == 2004) {
            hideLoading();
          } else if (eventCode == 2007) {
            // Shows the spinner for 2007 only after the start event has set paused, not during the
            // first prepare.
            if (paused) {
              showLoading();
            }
          } else if (eventCode == -2301) {
            onPlayStop();
          } else if (eventCode == 2006) {
            if (videoPlayCallback != null) {
              videoPlayCallback.onPlayerEvent(videoPlayer, eventCode, bundle);
            }
          } else if (eventCode == 2005) {
            if (videoPlayCallback != null) {
              videoPlayCallback.onPlayerError(videoPlayer, eventCode, bundle);
            }
          }
        }

        @Override
        public void onResult(VideoPlayerWrapper videoPlayer, Bundle bundle) {

        }
      });
    }
  }

  /**
   * Toggles playback: a playing player is paused and the play icon shown; otherwise the video
   * resumes or is prepared from scratch. The callback gets true for the pause and false for the
   * play.
   */
  public final void updatePlayState() {
    if (player != null && player.isPlaying()) {
      pausePlayer();
      playIcon.setVisibility(View.VISIBLE);
      if (videoPlayCallback != null) {
        videoPlayCallback.onPlayingChanged(true);
      }
    } else {
      // paused true means the start event arrived, so start() resumes the prepared player instead
      // of preparing it again.
      if (paused) {
        if (player != null) {
          player.start();
        }
        playIcon.setVisibility(View.GONE);
      } else {
        startPlay();
      }
      if (videoPlayCallback != null) {
        videoPlayCallback.onPlayingChanged(false);
      }
    }
  }

  /**
   * True only between a 3902 start event and the next startPlay or resetPlayer.
   */
  public boolean paused = false;


  /**
   * Video path
   * @param videoPath video path
   * @param shouldLoadFirstFrame whether to load the first frame as cover
   */
  public void setVideoPathInternal(String videoPath, boolean shouldLoadFirstFrame) {
    // An empty path is ignored and the previous videoPath is kept.
    if (StringUtils.isEmpty(videoPath)) {
      return;
    }
    this.videoPath = videoPath;
    if(shouldLoadFirstFrame){
      loadFirstFrame();
    }
  }

  /**
   * Video path
   * @param videoPath video path
   */
  public void setVideoPath(String videoPath) {
    setVideoPathInternal(videoPath,false);

  }


  public void setLoadingEnabled(boolean loadingEnabled) {
    this.loadingEnabled = loadingEnabled;
  }
  public void setStartPlayWithCache(boolean startPlayWithCache) {
    this.startPlayWithCache = startPlayWithCache;
  }

  /**
   * Clears paused and prepares videoPath on the player. It then seeks to the trim start without
   * looping, or rewinds with looping, and reapplies the stickers.
   */
  public void startPlay() {
    paused = false;
    if (player != null) {
      player.setPlaybackEnabled(true);
      if(startPlayWithCache){
        player.prepare(videoPath, 5);
      }else {
        player.prepare(videoPath, 2);
      }

      // Needs trim params and a start time above zero; a start time of 0 falls through to a
      // looping rewind.
      if(trimmerEntity != null && trimmerEntity.getTrimVideoParams() != null &&
          trimmerEntity.getStartTime() >0 ){
        player.seekToStart((int)trimmerEntity.getStartTime(),effectPath,true);
        player.setLooping(false);
      }else {
        player.resetPosition(effectPath, true);
        player.setLooping(true);
      }
      player.checkFileExists(imageStickerPath);
      player.setStickers(stickerCompressEntities);
    }
    // The cache check runs even with no player, so the spinner can appear without playback.
    if (!MediaCacheProvider.isCached(getContext(), videoPath, 102400L)) {
      showLoading();
    }
  }

  public void setImageStickerPath(String imageStickerPath) {
    this.imageStickerPath = imageStickerPath;
    if(player != null){
      player.checkFileExists(imageStickerPath);
    }
  }
  /**
   * The list is kept by reference and given to the player at once when one is attached.
   */
  public void setStickerCompressEntityList(List<StickerCompressEntity> stickerCompressEntities) {
    this.stickerCompressEntities = stickerCompressEntities;
    if(player != null){
      player.setStickers(stickerCompressEntities);
    }
  }

  public void setVideoPlayCallback(PlayCallback videoPlayCallback) {
    this.videoPlayCallback = videoPlayCallback;
  }

  public final void showLoading() {
    if (loadingEnabled) {
      loadingView.setVisibility(VISIBLE);
      loadingView.startAnimation();
      playIcon.setVisibility(View.GONE);
    }
  }

  public final void hideLoading() {
    if (loadingEnabled) {
      loadingView.stopAnimation();
      loadingView.setVisibility(GONE);
    }
  }

  /**
   * Hides the cover and sets paused so later taps resume with start() instead of preparing again.
   */
  public void onPlayStarted() {
    if (player == null) {
      return;
    }
    coverView.setVisibility(View.GONE);
    paused = true;
  }

  /**
   * Brings the cover back and hides both the play icon and the spinner, leaving just the cover.
   */
  public void onPlayStop() {
    coverView.setVisibility(View.VISIBLE);
    playIcon.setVisibility(View.GONE);
    hideLoading();
    if (videoPlayCallback != null) {
      videoPlayCallback.onPlayStopped();
    }
  }

  public void loadCover(String coverPath) {
    // The cover is 60% of screen width at a 9:16 portrait ratio; on a 1080 px screen, 1080 * 0.6 =
    // 648 and 648 * 16 / 9 = 1152. Multiplying before dividing keeps the integer result exact
    // here.
    int coverWidth = (int) (ScreenUtils.getScreenWidth(coverView.getContext()) * 0.6);
    int coverHeight = coverWidth * 16 / 9;

    SSZMediaPicasso.with(coverView.getContext()).load(coverPath)
        .resize(coverWidth, coverHeight)
        .placeholder(R.drawable.shape_default_photo).config(Bitmap.Config.RGB_565)
        .noFade().error(R.drawable.shape_default_photo).priority(Picasso.Priority.HIGH)
        .tag("media_sdk_photo_tag")
        .into(coverView, new Callback() {
          @Override
          public void onSuccess() {
            // The background image loads only after the cover succeeds, reusing the same path and
            // size.
            loadBgImage(coverPath, coverWidth, coverHeight);
          }

          @Override
          public void onError(Exception e) {

          }
        });
  }

  public void setEffectPath(String effectPath) {
    this.effectPath = effectPath;
    if (player != null) {
      // Unlike startPlay, this checks only the start time, not trim params, and leaves looping
      // unchanged.
      if(trimmerEntity != null && trimmerEntity.getStartTime() >0 ){
        player.seekToStart((int)trimmerEntity.getStartTime(),effectPath,true);
      }else {
        player.resetPosition(effectPath, true);
      }
    }
  }
  public void setVolume(float volume) {
    if (player != null) {
      // The volume is passed to the player's setProgress.
      player.setProgress(volume);
    }
  }
  public boolean isPaused() {
    return paused;
  }

  public void setTrimmerEntity(SSZTrimmerEntity trimmerEntity) {
    this.trimmerEntity = trimmerEntity;
  }

  /**
   * Clears the listener so later player events no longer reach this view, then drops the
   * reference. Playback needs setPlayer again afterwards.
   */
  public void resetPlayer() {
    paused = false;
    hideLoading();
    coverView.setVisibility(VISIBLE);
    playIcon.setVisibility(View.GONE);
    if (player!=null) {
      player.setPlayerListener(null);
      player.setPlaybackEnabled(true);
    }
    player = null;
  }

  public void pausePlayer() {
    if (player != null) {
      player.pause();
    }
    // If the start event never arrived, pausing also resets the view and drops the player.
    if (!paused) {
      resetPlayer();
      hideLoading();
    }
  }

  public void detachPlayer() {
    if (player != null) {
      // Detaches before resetPlayer because resetPlayer nulls the reference.
      player.detachFromParent();
    }
    resetPlayer();
  }

  /**
   * Same resume-or-start choice as updatePlayState, but does nothing without a player and notifies
   * no callback.
   */
  public void togglePlay() {
    if (player != null) {
      if (paused) {
        player.start();
        playIcon.setVisibility(View.GONE);
      } else {
        startPlay();
      }
    }
  }

  public void setIgnoreClick(boolean ignoreClick) {
    this.ignoreClick = ignoreClick;
  }
}
