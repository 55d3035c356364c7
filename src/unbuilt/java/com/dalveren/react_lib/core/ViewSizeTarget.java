/*
 * Reports a View's measured width and height to a preloader. Measuring goes through a
 * DrawableViewTarget that is used only for getSize. The answer comes back through onSizeChanged,
 * which stores the size and drops the target.
 */
package com.dalveren.react_lib.core;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

public class ViewSizeTarget<T> implements Preloader.SizeProvider<T>, SizeChangeListener {

  public DrawableViewTarget viewTarget;
  public int[] size;

  public ViewSizeTarget() {
  }

  public ViewSizeTarget(@NonNull View view) {
    viewTarget = new DrawableViewTarget(view);
    viewTarget.getSize(this);
  }

  @Override
  @Nullable
  public int[] getSize(@NonNull T item, int position, int itemPosition) {
    // Null until a size has arrived; otherwise a copy, so callers cannot change the stored pair.
    // The item and both positions are ignored.
    if (size == null) {
      return null;
    } else {
      return Arrays.copyOf(size, size.length);
    }
  }

  public void setView(@NonNull View view) {
    // Ignored once a size is known or while a measurement is pending, so only the first view
    // counts.
    if (size != null || viewTarget != null) {
      return;
    }

    viewTarget = new DrawableViewTarget(view);
    viewTarget.getSize(this);
  }

  @Override
  public void onSizeChanged(int width, int height) {
    size = new int[] { width, height };
    viewTarget = null;
  }

  /**
   * Its load callbacks are empty, so it serves only for the size lookup of its base class.
   */
  public static final class DrawableViewTarget extends BaseImageTarget<View, Object> {

    public DrawableViewTarget(@NonNull View view) {
      super(view);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {

    }

    @Override
    public void onResourceReady(@NonNull Object resource,
        @Nullable Transition<? super Object> glideAnimation) {

    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
  }
}
