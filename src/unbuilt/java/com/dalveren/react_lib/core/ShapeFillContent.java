/*
 * Fills the combined paths of sibling path contents with animated colour and opacity on a Lottie
 * layer, plus an optional blur, drop shadow and colour filter. The constructor creates animations
 * from the ShapeFill and the layer's effects, listens to them and adds them to the layer; any
 * value change invalidates the drawable. computeBounds and drawTo rebuild one path from the
 * providers collected by setContents, under the parent matrix. addValueCallback overrides single
 * properties at runtime.
 */
package com.dalveren.react_lib.core;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;
import androidx.core.graphics.PaintCompat;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.List;

public class ShapeFillContent implements DrawableLayer, Animation2.KeyframeListener, KeyPathElement {
  public final Path path = new Path();
  public final Paint fillPaint = new AlphaPaint(Paint.ANTI_ALIAS_FLAG);
  public final com.airbnb.lottie.model.layer.BaseLayer layer;
  public final String name;
  public final boolean hidden;
  public final LottieDrawable drawable;
  public final List<PathProvider> contents = new ArrayList<>();
  public final Animation2<Integer, Integer> colorAnimation;
  public final Animation2<Integer, Integer> opacityAnimation;
  @Nullable
  public Animation2<ColorFilter, ColorFilter> colorFilterAnimation;

  @Nullable
  public Animation2<Float, Float> blurAnimation;
  @Nullable
  public DropShadowAnimation dropShadow;
  /**
   * Radius used on the previous draw, so an unchanged radius skips asking the layer for a new mask
   * filter.
   */
  public float lastBlurRadius;

  public ShapeFillContent(LottieDrawable drawable, com.airbnb.lottie.model.layer.BaseLayer layer, ShapeFill fill) {
    this.layer = layer;
    this.name = fill.getName();
    this.hidden = fill.isHidden();
    this.drawable = drawable;

    // Blur and drop shadow are set up before the colour check, so they exist even when the fill
    // has no colour or opacity.
    if (layer.getBlurEffect() != null) {
      blurAnimation = layer.getBlurEffect().getBlurRadius().createAnimation();
      blurAnimation.addUpdateListener(this);
      layer.addAnimation(blurAnimation);
    }

    if (layer.getDropShadowEffect() != null) {
      dropShadow = new DropShadowAnimation(this, layer, layer.getDropShadowEffect());
    }

    // Without both colour and opacity, the fill keeps no animations and skips the blend mode and
    // fill type setup.
    if (fill.getColor() == null || fill.getOpacity() == null) {
      colorAnimation = null;
      opacityAnimation = null;
      return;
    }

    PaintCompat.setBlendMode(fillPaint, layer.getBlendMode().toNativeBlendMode());

    path.setFillType(fill.getFillType());

    colorAnimation = fill.getColor().createAnimation();
    colorAnimation.addUpdateListener(this);
    layer.addAnimation(colorAnimation);
    opacityAnimation = fill.getOpacity().createAnimation();
    opacityAnimation.addUpdateListener(this);
    layer.addAnimation(opacityAnimation);
  }

  @Override
  public void setContents(List<DrawableContent> contentsBefore, List<DrawableContent> contentsAfter) {
    for (int i = 0; i < contentsAfter.size(); i++) {
      DrawableContent content = contentsAfter.get(i);
      if (content instanceof PathProvider) {
        contents.add((PathProvider) content);
      }
    }
  }

  @Override
  public void computeBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
    path.reset();
    for (int i = 0; i < contents.size(); i++) {
      path.addPath(contents.get(i).getPath(), parentMatrix);
    }
    path.computeBounds(outBounds, false);

    //pad by 1 px
    outBounds.set(outBounds.left - 1, outBounds.top - 1, outBounds.right + 1, outBounds.bottom + 1);
  }

  @Override
  public void drawTo(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    if (hidden) {
      return;
    }
    Trace.beginSection("FillContent#draw");
    int color = ((IntegerKeyframeAnimation) colorAnimation).getIntValue();
    // Parent alpha and the opacity percent multiply: parentAlpha 255 with opacity 50 gives 255/255
    // × 50/100 × 255 = 127.5, truncated to 127.
    int alpha = (int) ((parentAlpha / 255f * opacityAnimation.getValue() / 100f) * 255);
    // The clamped alpha fills the top byte while the colour keeps only its RGB bits, so the
    // keyframe colour's own alpha is ignored.
    fillPaint.setColor((MiscUtils.clamp(alpha, 0, 255) << 24) | (color & 0xFFFFFF));
    if (colorFilterAnimation != null) {
      fillPaint.setColorFilter(colorFilterAnimation.getValue());
    }

    if (blurAnimation != null) {
      float blurRadius = blurAnimation.getValue();
      // A zero radius removes the blur outright; any other radius rebuilds the filter only when it
      // differs from the last draw.
      if (blurRadius == 0f) {
        fillPaint.setMaskFilter(null);
      } else if (blurRadius != lastBlurRadius) {
        BlurMaskFilter blurFilter = layer.getBlurMaskFilter(blurRadius);
        fillPaint.setMaskFilter(blurFilter);
      }
      lastBlurRadius = blurRadius;
    }

    if (dropShadow != null) {
      dropShadow.applyTo(fillPaint);
    }

    // The combined path is rebuilt from every provider on each draw, the same way computeBounds
    // builds it.
    path.reset();
    for (int i = 0; i < contents.size(); i++) {
      path.addPath(contents.get(i).getPath(), parentMatrix);
    }
    canvas.drawPath(path, fillPaint);
    Trace.endSection("FillContent#draw");
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> void addValueCallback(T property, @Nullable ObservableValue<T> callback) {
    if (property == RenderConstants.INTEGER_1) {
      colorAnimation.setValueCallback((ObservableValue<Integer>) callback);
    } else if (property == RenderConstants.INTEGER_4) {
      opacityAnimation.setValueCallback((ObservableValue<Integer>) callback);
    } else if (property == RenderConstants.COLOR_FILTER_EMPTY) {
      if (colorFilterAnimation != null) {
        layer.removeAnimation(colorFilterAnimation);
      }

      if (callback == null) {
        colorFilterAnimation = null;
      } else {
        colorFilterAnimation = new ValueCallbackAnimation(callback);
        colorFilterAnimation.addUpdateListener(this);
        layer.addAnimation(colorFilterAnimation);
      }

    } else if (property == RenderConstants.FLOAT_17) {
      if (blurAnimation != null) {
        blurAnimation.setValueCallback((ObservableValue<Float>) callback);
      } else {
        blurAnimation = new ValueCallbackAnimation(callback);
        blurAnimation.addUpdateListener(this);
        layer.addAnimation(blurAnimation);
      }
    } else if (property == RenderConstants.INTEGER_5 && dropShadow != null) {
      dropShadow.setColor((ObservableValue<Integer>) callback);
    } else if (property == RenderConstants.FLOAT_15_ALT && dropShadow != null) {
      dropShadow.setOpacity((ObservableValue<Float>) callback);
    } else if (property == RenderConstants.FLOAT_16_ALT && dropShadow != null) {
      dropShadow.setDirection((ObservableValue<Float>) callback);
    } else if (property == RenderConstants.FLOAT_17_ALT && dropShadow != null) {
      dropShadow.setDistance((ObservableValue<Float>) callback);
    } else if (property == RenderConstants.FLOAT_18 && dropShadow != null) {
      dropShadow.setRadius((ObservableValue<Float>) callback);
    }
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
    MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
  }

  @Override
  public void onValueChanged() {
    drawable.invalidateSelf();
  }
}
