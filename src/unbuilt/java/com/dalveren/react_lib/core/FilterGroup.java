/*
 * Makes several Compositor filters act as one. Each filter is marked shared and is given the
 * group's single external texture at init. The filters then receive the group's resize, texture
 * update, draw and release calls in list order. init must run before updateTexture and drawFrame
 * do anything, since both check the initialized flag that init sets and release clears.
 */
package com.dalveren.react_lib.core;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.List;

public class FilterGroup extends Compositor {

  /**
   * Cached size of filters, refreshed by the constructor and addFilter; every loop iterates up to
   * it.
   */
  public int filterCount = 0;
  /**
   * -1 means no texture: init creates one, and release deletes it and resets this to -1.
   */
  public int textureId = -1;
  public List<Compositor> filters;

  public FilterGroup() {
    this(null);
  }

  public FilterGroup(List<Compositor> filters) {
    this.filters = filters;
    filterCount = filters == null ? 0 : filters.size();
    for (int i = 0; i < filterCount; ++i) {
      filters.get(i)
          .setShared(true);
    }
  }

  @Override
  public int getTextureId() {
    return textureId;
  }

  @Override
  public void init() {
    textureId = Clock.createExternalTexture();
    for (int i = 0; i < filterCount; ++i) {
      filters.get(i).setTextureId(textureId);
    }
    initialized = true;
  }

  @Override
  public void clear() { }

  @Override
  public void release() {
    super.release();
    if (initialized) {
      if (textureId != -1) {
        GLES20.glDeleteTextures(1, new int[] {textureId}, 0);
        textureId = -1;
      }
      for (int i = 0; i < filterCount; ++i) {
        filters.get(i).release();
      }
      initialized = false;
    }
  }

  @Override
  public void setSize(int width, int height, int visibleWidth, int visibleHeight) {
    super.setSize(width, height, visibleWidth, visibleHeight);
    for (int i = 0; i < filterCount; ++i) {
      filters.get(i)
          .resize(width, height, visibleWidth, visibleHeight, sourceTextureId);
    }
  }

  /**
   * A filter added after init does not get the group texture until init runs again.
   */
  public void addFilter(Compositor filter) {
    if (filters == null) {
      filters = new ArrayList<>();
    }
    filter.setShared(true);
    filters.add(filter);
    filterCount = filters.size();
  }

  @Override
  public void updateTexture(SurfaceTexture surfaceTexture, long timeUS) {
    if (initialized) {
      for (int i = 0; i < filterCount; ++i) {
        filters.get(i)
            .updateTexture(surfaceTexture, timeUS);
      }
    }
  }

  @Override
  public void drawFrame(int[] viewport, int rotation, long timeUS) {
    if (initialized) {
      for (int i = 0; i < filterCount; ++i) {
        filters.get(i)
            .drawFrame(viewport, rotation, timeUS);
      }
    }
  }
}
