/*
 * Root of a timeline that draws frames on the GL thread. initSurface must run before render. It
 * fixes the duration and frame interval in microseconds, stores the leading and trailing effect
 * lists, sizes them, and forwards the config to every child action. Each render call clears the
 * buffer, draws the leading effects, then the actions, then the trailing effects at currentTime,
 * and advances one frame. release frees the effect lists and the actions. render calls it itself
 * once the timeline runs past its end.
 */
package com.dalveren.react_lib.core;

import android.opengl.GLES20;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import java.util.ArrayList;
import java.util.List;

public class RootAction implements VideoRenderer {
  public boolean initialized = false;
  public List<BaseTextureRenderer> leadingEffects;
  public List<BaseTextureRenderer> trailingEffects;
  public List<BaseTimelineAdapter> actions = new ArrayList<>();
  public long duration;
  public int frameRate;
  public long frameInterval;
  public long currentTime;
  public ColorRgba clearColor;


  @Override
  public String getFilePath() {
    return null;
  }


  @Override
  public int getRenderType() {
    return 1;
  }


  @Override
  public boolean initData() {
    for (VideoRenderer item : actions) {
      item.initData();
    }
    return true;
  }


  @Override
  public void release() {
    if (leadingEffects != null) {
      for (int i = 0; i < leadingEffects.size(); ++i) {
        leadingEffects.get(i).release();
      }
    }
    if (trailingEffects != null) {
      for (int i = 0; i < trailingEffects.size(); ++i) {
        trailingEffects.get(i).release();
      }
    }
    for (VideoRenderer item : actions) {
      item.release();
    }
  }


  @Override
  public boolean initSurface(RenderSurface config, boolean limitRange) {
    return MediaTimelineDefaults.initSurface(this, config, limitRange);
  }


  @Override
  public boolean initSurface(RenderSurface config) {
    // Stored in microseconds, the same unit as currentTime and frameInterval.
    duration = TimeUnit.MILLISECONDS.toMicros(config.durationMs);
    frameRate = config.frameRate;
    clearColor = config.resizeMode;
    // Integer microseconds per frame. For example, 30 fps gives 1000000 / 30 = 33333. A frameRate
    // of 0 throws ArithmeticException.
    frameInterval = 1000 * 1000 / frameRate;
    leadingEffects = config.videoSources;
    trailingEffects = config.audioSources;
    if (leadingEffects != null) {
      for (int i = 0; i < leadingEffects.size(); ++i) {
        leadingEffects.get(i).setSize(config.videoWidth, config.videoHeight, config.alignedWidth,
            config.alignedHeight);
      }
    }
    if (trailingEffects != null) {
      for (int i = 0; i < trailingEffects.size(); ++i) {
        trailingEffects.get(i).setSize(config.videoWidth, config.videoHeight,
            config.alignedWidth, config.alignedHeight);
      }
    }
    boolean initialized = true;
    for (VideoRenderer item : actions) {
      // Uses non-short-circuit &=, so every action still gets initSurface after an earlier one
      // fails. The result is true only if all succeed.
      initialized &= item.initSurface(config);
    }
    return initialized;
  }


  @Override
  public long render(long lastAniTime) {
    if (clearColor != null) {
      GLES20.glClearColor(clearColor.red, clearColor.green, clearColor.blue, clearColor.alpha);
      GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    }
    // sentinel time value: step back one frame interval
    if (lastAniTime == 9223372036854774806L) {
      currentTime -= frameInterval;
    }
    if (currentTime < 0) {
      currentTime = 0;
    }
    if (leadingEffects != null) {
      for (int i = 0; i < leadingEffects.size(); ++i) {
        leadingEffects.get(i).draw(null, currentTime);
      }
    }
    // Actions draw after the leading effects and before the trailing ones, so trailing effects are
    // drawn over them.
    for (BaseTimelineAdapter timeline : actions) {
      timeline.renderInAction(currentTime);
    }
    if (trailingEffects != null) {
      for (int i = 0; i < trailingEffects.size(); ++i) {
        trailingEffects.get(i).draw(null, currentTime);
      }
    }
    currentTime += frameInterval;
    // Example: a 1000 ms duration is 1000000 µs. At 30 fps, 30 frames bring currentTime to 999990
    // and it is still returned. The next frame brings it to 1033323, which releases everything and
    // returns -1. Callers must stop rendering on -1.
    if (currentTime > duration) {
      release();
      return -1L;
    }
    return currentTime;
  }


  @Override
  public long renderInAction(long sourceTime) {
    return MediaTimelineDefaults.renderInAction(this, sourceTime);
  }


  @Override
  public void seekTo(long sourceTime) {
    for (VideoRenderer item : actions) {
      item.seekTo(sourceTime);
    }
    currentTime = sourceTime;
  }


  @Override
  public void updateRange(long startTime, long duration) {
    MediaTimelineDefaults.updateRange(this, startTime, duration);
  }


  /**
   * Takes milliseconds, while getDuration returns microseconds.
   */
  public void setDuration(long duration) {
    this.duration = TimeUnit.MILLISECONDS.toMicros(duration);
  }


  @Override
  public long getDuration() {
    return duration;
  }


  public void addAction(BaseTimelineAdapter action) {
    this.actions.add(action);
  }

  @NonNull
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("SSZRootAction:").append(duration).append("\n");
    for (int i = 0; i < actions.size(); ++i) {
      builder.append(actions.get(i).toString());
    }
    builder.append("SSZRootAction End\n");
    return builder.toString();
  }
}
