/*
 * A shader pass that drives a list of TextureRenderer2 filters. prepare gets or creates the shader
 * program, lets each filter render and report a texture id, and hands the last positive id to
 * every filter. draw prepares on demand, then uses the program, passes the frame to each filter,
 * draws a four-vertex triangle strip and calls onRelease on each filter. The filters, filterCount,
 * lastResult and ready fields carry this state between calls.
 */
package com.dalveren.react_lib.core;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TextureRenderer extends BaseTextureRenderer {
  public List<TextureRenderer2> filters;
  public int lastResult;
  public int filterCount;
  public boolean initialized = false;
  public boolean ready;
  public String vertexShader;
  public String fragmentShader;

  public TextureRenderer(List<TextureRenderer2> filters, String vertexShader, String fragmentShader) {
    this.filters = filters;
    this.vertexShader = vertexShader;
    this.fragmentShader = fragmentShader;
    // Loops use this cached count instead of the list's size, so the list must only grow through
    // addFilter.
    filterCount = filters != null ? filters.size() : 0;
  }

  public TextureRenderer(List<TextureRenderer2> filters, String vertexShader, String fragmentShader,
      boolean initialized) {
    this.filters = filters;
    this.vertexShader = vertexShader;
    this.fragmentShader = fragmentShader;
    filterCount = filters != null ? filters.size() : 0;
    this.initialized = initialized;
  }

  public void initData() {
    Log.d("ALEX", "in initData");
  }

  @Override
  public void init() {
    // init skips prepare when initialized is true, which the four-argument constructor or
    // setShared can set.
    if (!initialized) {
      prepare();
    }
  }

  @Override
  public void release() {
    super.release();
    // Clearing ready after the filter callbacks makes the next draw run prepare again.
    if (ready) {
      for (int i = 0; i < filterCount; i++) {
        filters.get(i).onInit();
      }
      ready = false;
    }
  }

  public void addFilter(TextureRenderer2 filterBase) {
    if (filters == null) {
      filters = new ArrayList<>();
    }
    filters.add(filterBase);
    filterCount = filters != null ? filters.size() : 0;
  }

  @Override
  public void setTextureId(int result) {
    // Before prepare, the id is only stored; prepare may later replace it with an id returned by a
    // filter.
    if (ready) {
      lastResult = result;
      for (int i = 0; i < filterCount; i++) {
        filters.get(i).onStateChanged(result);
      }
    } else {
      lastResult = result;
    }
  }

  @Override
  public int getTextureId() {
    return lastResult;
  }

  @Override
  public void draw(SurfaceTexture s, long pts) {
    if (!ready) {
      // If the shader program could not be created, ready stays false and this draw does nothing.
      prepare();
    }
    if (ready) {
      shaderProgram.use();
      onPreDraw();
      for (int i = 0; i < filterCount; i++) {
        TextureRenderer2 filter = filters.get(i);
        filter.onFrameAvailable(s, pts);
      }

      GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

      for (int i = 0; i < filterCount; i++) {
        filters.get(i).onRelease();
      }

      onPostDraw();
      shaderProgram.unuse();
    }
  }

  public void onPreDraw(){}
  public void onPostDraw(){}

  public void prepare() {
    shaderProgram = ShaderProgram.getOrCreate(vertexShader, fragmentShader);
    // Returning before ready is set lets the next draw try again.
    if (shaderProgram == null) {
      return;
    }
    for (int i = 0; i < filterCount; i++) {
      TextureRenderer2 filter = filters.get(i);
      int result;
      result = filter.render(shaderProgram.getProgramId(), videoWidth, videoHeight, viewWidth, viewHeight, rotation, externalTexture);
      // Only positive ids are kept, and later filters override earlier ones, so returns of 0, 5
      // and 7 leave lastResult at 7.
      if (result > 0) {
        lastResult = result;
      }
    }
    if (lastResult > 0) {
      for (int i = 0; i < filterCount; i++) {
        TextureRenderer2 filter = filters.get(i);
        filter.onStateChanged(lastResult);
      }
    }
    ready = true;
  }

  @Override
  public void setShared(boolean enabled) {
    super.setShared(enabled);
    // A shared renderer is marked initialized, so init no longer calls prepare.
    initialized = enabled;
  }
}
