/*
 * Wraps a VideoRenderer delegate that plays one file with a primary effect, pre and post filter
 * lists and a time range. buildDelegate releases any current delegate and builds a replacement
 * with identical settings: VideoFfmpegRender when fallbackUsed is set and FfmpegLibrary reports it
 * is available, otherwise VideoSource. Surface setup and renderInAction detect failure, set
 * fallbackUsed, rebuild and retry once with the stored surface. The other calls forward to
 * whichever delegate is current.
 */
package com.dalveren.react_lib.core;

import com.dalveren.sz.ffmpeg.FfmpegLibrary;
import com.dalveren.videorecorder.videoprocessor.picturevideo.VideoFfmpegRender;

import java.util.List;

/**
 * Choose Ffmpeg render if necessary
 *
 *
 */
public class FfmpegFallbackRender implements VideoRenderer {

  public String filePath;

  public long duration;

  public long rangeStart;
  public long rangeEnd;

  public BaseTextureRenderer source;
  public List<BaseTextureRenderer> preFilters;
  public List<BaseTextureRenderer> postFilters;

  /**
   * Nothing here sets this flag back to false. Once true, it blocks further retries in initSurface
   * and picks FFmpeg on every rebuild.
   */
  public boolean fallbackUsed;
  public boolean loop;

  public VideoRenderer delegate;

  /**
   * Holds the last surface handed to initSurface, so renderInAction can set up a rebuilt delegate
   * on it.
   */
  public RenderSurface surface;

  public FfmpegFallbackRender(String filePath,
      long duration,
      long rangeStart,
      long rangeEnd,
      BaseTextureRenderer source,
      List<BaseTextureRenderer> preFilters,
      List<BaseTextureRenderer> postFilters,
      boolean fallbackUsed,
      boolean loop) {
    this.filePath = filePath;
    this.duration = duration;
    this.rangeStart = rangeStart;
    this.rangeEnd = rangeEnd;
    this.source = source;
    this.preFilters = preFilters;
    this.postFilters = postFilters;
    this.fallbackUsed = fallbackUsed;
    this.loop = loop;

    // The delegate exists from construction onward, so passing fallbackUsed as true selects FFmpeg
    // immediately when the library is available.
    buildDelegate();
  }

  @Override
  public int getRenderType() {
    return 0;
  }

  @Override
  public boolean initData() {
    if (delegate != null) {
      return delegate.initData();
    }
    return false;
  }

  @Override
  public boolean initSurface(RenderSurface surface) {
    if (delegate != null) {
      this.surface = surface;
      if (delegate.initSurface(surface)) {
        return true;
      }
      // The retry happens at most once. A failure after fallbackUsed is already true falls through
      // and returns false.
      if (!fallbackUsed) {
        fallbackUsed = true;

        buildDelegate();
        if (delegate != null) {
          return delegate.initSurface(surface);
        }
      }
    }
    return false;
  }

  @Override
  public void release() {
    if (delegate != null) {
      delegate.release();
    }
  }

  @Override
  public long render(long timeUs) {
    return 0L;
  }

  @Override
  public String getFilePath() {
    return filePath;
  }

  @Override
  public long getDuration() {
    return 0;
  }

  @Override
  public long renderInAction(long timeUs) {
    if (delegate != null) {
      long ret = delegate.renderInAction(timeUs);
      // Only the value -1001 triggers the switch to a rebuilt delegate; any other negative value
      // is returned unchanged.
      if (ret < 0 && ret == -1001) {
        fallbackUsed = true;
        buildDelegate();

        // If the rebuilt delegate cannot set up the stored surface, the original -1001 is
        // returned.
        if (!initSurface(surface, true)) {
          return ret;
        }
        ret = delegate.renderInAction(timeUs);
      }
      return ret;
    }
    return 0L;
  }

  @Override
  public void seekTo(long timeUs) {
    if (delegate != null) {
      delegate.seekTo(timeUs);
    }
  }

  @Override
  public void updateRange(long startUs, long endUs) {
    // The range is stored here so that a delegate rebuilt later by buildDelegate starts with the
    // updated values.
    rangeStart = startUs;
    rangeEnd = endUs;

    if (delegate != null) {
      delegate.updateRange(startUs, endUs);
    }
  }

  public final void buildDelegate() {
    if (delegate != null) {
      delegate.release();
      delegate = null;
    }

    // When FFmpeg is unavailable, a fallback rebuild simply produces a fresh VideoSource again.
    if (fallbackUsed && FfmpegLibrary.isAvailable()) {
      delegate = new VideoFfmpegRender.Builder()
        .withPostEffects(postFilters)
        .withEffects(preFilters)
        .withPrimaryEffect(source)
        .withFilePath(filePath)
        .withEndTime(rangeEnd)
        .withStartTime(rangeStart)
        .withFrameDuration(duration)
        .withNeedPreview(loop)
        .build();
    } else {
      delegate = new VideoSource.Builder()
        .withPostEffects(postFilters)
        .withEffects(preFilters)
        .withPrimaryEffect(source)
        .withFilePath(filePath)
        .withEndTime(rangeEnd)
        .withStartTime(rangeStart)
        .withFrameDuration(duration)
        .withNeedPreview(loop)
        .build();
    }
  }

  @Override
  public boolean initSurface(RenderSurface surface, boolean updateVideoFormat) {
    this.surface = surface;
    if (delegate != null) {
      if (!delegate.initSurface(surface, updateVideoFormat)) {
        if (!fallbackUsed) {
          fallbackUsed = true;
          buildDelegate();
          if (delegate != null) {
            return delegate.initSurface(surface, updateVideoFormat);
          }
        }
      } else {
        // 初始化surface成功以后才确定不需要降级
        return true;
      }
    }
    return false;
  }
}
