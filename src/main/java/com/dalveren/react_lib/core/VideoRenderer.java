/*
 * Declares what a video renderer exposes: setup through initData and initSurface, seeking and
 * rendering at a time in milliseconds, range updates and release.
 */
package com.dalveren.react_lib.core;

public interface VideoRenderer {
  long getDuration();
  String getFilePath();
  int getRenderType();
  void updateRange(long starTimeMs, long endTimeMs);
  void release();
  void seekTo(long timeMs);
  long renderInAction(long timeMs);
  long render(long timeMs);
  boolean initData();
  boolean initSurface(RenderSurface config, boolean z);
  boolean initSurface(RenderSurface config);

  /**
   * Interface constants are implicitly public static final; these three name the int values 0, 1
   * and 2.
   */
  int RENDER_TYPE_NONE = 0;
  int RENDER_TYPE_SURFACE = 1;
  int RENDER_TYPE_ACTION = 2;
}
