/*
 * Lottie repeater content that draws the shapes listed before it several times. setContents moves
 * those earlier contents into a ShapeGroupContent it owns, and it must run before getPath, drawTo,
 * computeBounds, updateChildren or resolveKeyPath, which all read that group. The copy count and
 * offset come from animations whose changes invalidate the drawable. For copy i, the transform
 * animation supplies the matrix at position i plus offset, and drawing blends alpha between the
 * start and end opacities across the copies.
 */
package com.dalveren.react_lib.core;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class RepeaterContent implements DrawableLayer, PathProvider, ContentAbsorber,
    Animation2.KeyframeListener, KeyPathElement {

  public final LottieDrawable lottieDrawable;
  public final String repeaterName;
  public final Animation2<Float, Float> copies;
  public final Animation2<Float, Float> offset;
  public final TransformKeyframeAnimation transform;

  public ShapeGroupContent contents;
  public final Matrix transformMatrix = new Matrix();
  public final Path path = new Path();
  public final com.airbnb.lottie.model.layer.a layer;
  public final boolean hidden;

  public RepeaterContent(LottieDrawable lottieDrawable, com.airbnb.lottie.model.layer.a layer,
      ShapeTrimPath2 shapeTrimPath) {
    this.lottieDrawable = lottieDrawable;
    this.layer = layer;
    this.repeaterName = shapeTrimPath.getName();
    this.hidden = shapeTrimPath.isHidden();
    this.copies = shapeTrimPath.getStart().createAnimation();
    // Each animation is handed to the layer and reports to this object, whose onValueChanged
    // redraws the drawable.
    layer.ι(copies);
    this.copies.addUpdateListener(this);
    this.offset = shapeTrimPath.getEnd().createAnimation();
    layer.ι(offset);
    this.offset.addUpdateListener(this);
    this.transform = shapeTrimPath.getOffset().createAnimation();
    this.transform.addAnimationsToLayer(layer);
    this.transform.addListener(this);
  }

  @Override
  public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator,
      KeyPath currentPartialKeyPath) {
    // Resolves this repeater itself, then each child that is a KeyPathElement.
    MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    for (int i = 0; i < contents.getContents().size(); i++) {
      DrawableContent drawableContent = contents.getContents().get(i);
      if (drawableContent instanceof KeyPathElement) {
        KeyPathElement keyPathElement = (KeyPathElement) drawableContent;
        MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, keyPathElement);
      }
    }
  }

  @Override
  public Path getPath() {
    Path path = contents.getPath();
    this.path.reset();

    float copies = this.copies.getValue();
    float offset = this.offset.getValue();

    // The count is truncated, so 2.7 copies gives two passes (i = 1, then 0), with copies added
    // from last to first.
    for (int i = (int) copies - 1; i >= 0; i--) {
      transformMatrix.set(transform.getMatrixForRepeater(i + offset));
      this.path.addPath(path, transformMatrix);
    }

    return this.path;
  }

  @Override
  public void setContents(ListIterator<DrawableContent> contentsBefore) {
    // Only the first call takes effect; later calls leave the caller's list untouched.
    if (contents != null) {
      // Contents were already set.
      return;
    }
    // Move back to me
    while (contentsBefore.hasPrevious() && contentsBefore.previous() != this) ;

    List<DrawableContent> contentsAfter = new ArrayList<>();
    // Every element before this one is removed from the caller's list and collected in reverse,
    // and the reverse below restores their original order.
    while (contentsBefore.hasPrevious()) {
      contentsAfter.add(contentsBefore.previous());
      contentsBefore.remove();
    }

    Collections.reverse(contentsAfter);
    contents = new ShapeGroupContent(lottieDrawable, layer, "Repeater", hidden, contentsAfter,
        null);
  }

  @Override
  public void drawTo(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    float copies = this.copies.getValue();
    float offset = this.offset.getValue();

    // Opacities are percentages, so 100 becomes 1.0.
    float startOpacity = (Float) transform.getStartOpacity().getValue() / 100f;
    float endOpacity = (Float) transform.getEndOpacity().getValue() / 100f;

    for (int i = (int) copies - 1; i >= 0; i--) {
      transformMatrix.set(parentMatrix);
      transformMatrix.preConcat(transform.getMatrixForRepeater(i + offset));

      // With 4 copies, progress is 0.75, 0.5, 0.25 and 0 as i falls from 3 to 0, so it never
      // reaches 1.
      float progress = i / copies;
      int modifiedAlpha = (int) (parentAlpha * MiscUtils.lerp(startOpacity, endOpacity, progress));
      contents.drawTo(canvas, transformMatrix, modifiedAlpha);
    }
  }

  @Override
  public <T> void addValueCallback(T property, @Nullable ObservableValue<T> callback) {
    // The transform handles its own properties first. Only when it declines are FLOAT_4 and
    // FLOAT_5 routed to the copy count and the offset; any other property is ignored.
    if (transform.applyValueCallback(property, callback)) {
      return;
    }

    if (property == RenderConstants.FLOAT_4) {
      copies.setValueCallback((ObservableValue<Float>) callback);
    } else if (property == RenderConstants.FLOAT_5) {
      offset.setValueCallback((ObservableValue<Float>) callback);
    }
  }

  @Override
  public String getName() {
    return repeaterName;
  }

  @Override
  public void updateChildren(List<DrawableContent> contentsBefore,
      List<DrawableContent> contentsAfter) {
    contents.updateChildren(contentsBefore, contentsAfter);
  }

  @Override
  public void computeBounds(RectF bounds, Matrix parentMatrix, boolean applyParents) {
    contents.computeBounds(bounds, parentMatrix, applyParents);
  }

  @Override
  public void onValueChanged() {
    lottieDrawable.invalidateSelf();
  }
}
