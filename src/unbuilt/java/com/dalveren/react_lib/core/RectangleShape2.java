/*
 * An immutable description of a Lottie rectangle shape: a name, animated position and size
 * sources, corner-radius keyframes and a reversed flag. As a ContentFactory, createContent turns
 * it into a RectangleShapeContent bound to the given drawable and layer, passing itself so that
 * content can read these fields.
 */
package com.dalveren.react_lib.core;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

public class RectangleShape2 implements ContentFactory {

  public final String name;
  public final KeyframeProvider<PointF, PointF> position;
  public final KeyframeProvider<PointF, PointF> size;
  public final FloatKeyframes cornerRadius;
  public final boolean reversed;

  public RectangleShape2(
      String name,
      KeyframeProvider<PointF, PointF> position,
      KeyframeProvider<PointF, PointF> size,
      FloatKeyframes cornerRadius,
      boolean reversed) {
    this.name = name;
    this.position = position;
    this.size = size;
    this.cornerRadius = cornerRadius;
    this.reversed = reversed;
  }

  public String getName() {
    return name;
  }

  public KeyframeProvider<PointF, PointF> getPosition() {
    return position;
  }

  public KeyframeProvider<PointF, PointF> getSize() {
    return size;
  }

  public FloatKeyframes getCornerRadius() {
    return cornerRadius;
  }

  @Override
  public String toString() {
    // Prints only position and size; name, corner radius and reversed are left out.
    return "RectangleShape{" + "position=" + position + ", size=" + size + '}';
  }

  public boolean isReversed() {
    return reversed;
  }

  @Override
  public DrawableContent createContent(LottieDrawable drawable, CompositionData composition, BaseLayer layer) {
    // The composition argument is not passed on; only the drawable, layer and this shape are.
    return new RectangleShapeContent(drawable, layer, this);
  }
}
