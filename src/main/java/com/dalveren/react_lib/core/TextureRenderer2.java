/*
 * Base for a named texture-processing step carrying a payload of type T and an optional
 * TimedEvaluator listener. Subclasses implement process and onFrameAvailable and may override the
 * empty onInit, onRelease and onStateChanged hooks; callers use the final render, which updates
 * the listener and then returns what process returns.
 */
package com.dalveren.react_lib.core;

import android.graphics.SurfaceTexture;

public abstract class TextureRenderer2<T> {

  public String name;
  public T payload;
  public TimedEvaluator<T> listener;
  public int renderId;

  public TextureRenderer2(String name, T payload) {
    // Without a listener, render skips the setBounds call until setListener supplies one.
    this(name, payload, null);
  }

  public TextureRenderer2(String name, T payload, TimedEvaluator<T> listener) {
    this.name = name;
    this.payload = payload;
    this.listener = listener;
  }

  public abstract void onFrameAvailable(SurfaceTexture surface, long tsNs);

  public void onStateChanged(int state) {
  }

  public abstract int process(int textureId, int fbId, int outputTexture, int w, int h, int rotation, boolean mirror);

  public void onInit() {
  }

  public void onRelease() {
  }

  public void setListener(TimedEvaluator<T> updater) {
    this.listener = updater;
  }

  // Passes the frame geometry to the listener before rendering
  public final int render(int textureId, int fbId, int outputTexture, int w, int h, int rotation, boolean mirror) {
    if (this.listener != null) {
      this.listener.setBounds(fbId, outputTexture, w, h, rotation);
    }
    return this.process(textureId, fbId, outputTexture, w, h, rotation, mirror);
  }

  public String getName() {
    return this.name;
  }
}
