/*
 * Serializable view model for one sticker on a canvas, holding its pivot, UI size, scale, rotation
 * angle, container size and z-translation, plus an optional ItemView that renders it. Identity
 * rests on objectId, a random UUID made per instance, which equals and hashCode compare. The bound
 * component is transient, so after deserialization it is null until bindComponent or
 * restoreTransient sets it again. Methods that touch the view check the component (and its view)
 * for null and otherwise only store or skip the change.
 */
package com.dalveren.sz.mediasdk.sticker.framwork.model;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.dalveren.react_lib.core.ItemView;
import com.dalveren.react_lib.core.Logger5;
import com.dalveren.react_lib.core.StickerViewHost;

import java.io.Serializable;
import java.util.UUID;

public class StickerVm implements Serializable {

  private static final String TAG = "StickerVm";

  private static final long serialVersionUID = 362498820763181260L;

  /**
   * fix_scale holds this 0.0 value until a caller sets it.
   */
  public static final float UN_SET = 0.0f;

  /**
   * Separate from objectId and not used by equals or hashCode.
   */
  public String id;

  /**
   * Serialized with the object, so a deserialized copy still equals the instance it came from.
   */
  public String objectId = UUID.randomUUID().toString();

  public int type;

  public float pivotXPos;

  public float pivotYPos;

  public int uiWidth;

  public int uiHeight;

  /**
   * The half sizes are stored on their own; setUiWidth and setUiHeight do not update them.
   */
  public int halfUiWidth;

  public int halfUiHeight;

  public float scale;

  public float fix_scale;

  public int angle;

  public int containerWidth;

  public int containerHeight;

  public boolean controlVisibile;

  public float tranZ;

  /**
   * Not serialized; restoreTransient copies it back from a live instance.
   */
  private transient ItemView<StickerVm> component;

  /**
   * Sizes, type and tranZ stay zero; pivots default to 0.5, angle to 0 and scale to 1.
   */
  public StickerVm() {
    setPivotXPos(0.5f);
    setPivotYPos(0.5f);

    setAngle(0);
    setScale(1.0f);
    fix_scale = UN_SET;
  }

  /**
   * component must not be null, since bindItem is called at once to push this model's state into
   * the view.
   */
  public void bindComponent(ItemView<StickerVm> component) {
    Logger5.debug(TAG, "#bindComponent " + this);
    this.component = component;
    this.component.bindItem(this);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    StickerVm that = (StickerVm) o;
    return objectId.equals(that.objectId);
  }

  public View getStickerView() {
    if (this.component != null) {
      return this.component.getView();
    }
    return null;
  }

  /**
   * Rebinding the same model is how a change reaches the view; with no component it is a no-op.
   */
  public void notifyChanged() {
    if (this.component != null) {
      Logger5.debug(TAG, "#notifyChanged " + this);
      this.component.bindItem(this);
    }
  }

  /**
   * Hands the view, this model and the animation flag to the host; nothing happens when no view is
   * bound.
   */
  public void removeFromContainer(StickerViewHost host, boolean hasAnimation) {
    if (this.component != null && this.component.getView() != null) {
      Logger5.debug(TAG, "#removeFromContainer " + this);
      host.bindSticker(this.component.getView(), this, hasAnimation);
    }
  }

  /**
   * The value is stored even with no view, but only a bound view receives it here.
   */
  public void setTranZ(float tranZ) {
    this.tranZ = tranZ;
    if (this.component != null && this.component.getView() != null) {
      ViewCompat.setTranslationZ(this.component.getView(), tranZ);
    }
  }

  /**
   * Visibility is applied only to the bound view and is not kept in the model.
   */
  public void setVisibility(int visible) {
    if (this.component != null && this.component.getView() != null) {
      this.component.getView().setVisibility(visible);
    }
  }

  public int getAngle() {
    return angle;
  }

  public int getContainerHeight() {
    return containerHeight;
  }

  public int getContainerWidth() {
    return containerWidth;
  }

  public float getFix_scale() {
    return fix_scale;
  }

  public int getHalfUiHeight() {
    return halfUiHeight;
  }

  public int getHalfUiWidth() {
    return halfUiWidth;
  }

  public float getPivotXPos() {
    return pivotXPos;
  }

  public float getPivotYPos() {
    return pivotYPos;
  }

  public float getScale() {
    return scale;
  }

  public float getTranZ() {
    return tranZ;
  }

  public int getType() {
    return type;
  }

  public int getUiHeight() {
    return uiHeight;
  }

  public int getUiWidth() {
    return uiWidth;
  }

  @Override
  public int hashCode() {
    // Matches equals, so stickers with the same objectId share a hash.
    return objectId.hashCode();
  }

  public void restoreTransient(StickerVm source) {
    // Copies only the component reference, letting a deserialized copy drive the same live view.
    this.component = source.component;
  }

  public void setAngle(int angle) {
    this.angle = angle;
  }

  public void setContainerHeight(int containerHeight) {
    this.containerHeight = containerHeight;
  }

  public void setContainerWidth(int containerWidth) {
    this.containerWidth = containerWidth;
  }

  public void setFix_scale(float fix_scale) {
    this.fix_scale = fix_scale;
  }

  public void setHalfUiHeight(int halfUiHeight) {
    this.halfUiHeight = halfUiHeight;
  }

  public void setHalfUiWidth(int halfUiWidth) {
    this.halfUiWidth = halfUiWidth;
  }

  public void setPivotXPos(float pivotXPos) {
    this.pivotXPos = pivotXPos;
  }

  public void setPivotYPos(float pivotYPos) {
    this.pivotYPos = pivotYPos;
  }

  public void setScale(float scale) {
    this.scale = scale;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setUiHeight(int uiHeight) {
    this.uiHeight = uiHeight;
  }

  public void setUiWidth(int uiWidth) {
    this.uiWidth = uiWidth;
  }

  @NonNull
  @Override
  public String toString() {
    // The output leaves out id, objectId, type and the sizes, but includes component, as the debug
    // logs above print it.
    return "StickerVm{"
        + ", pivotXPos="
        + pivotXPos
        + ", pivotYPos="
        + pivotYPos
        + ", scale="
        + scale
        + ", fix_scale="
        + fix_scale
        + ", angle="
        + angle
        + ", tranZ="
        + tranZ
        + ", component="
        + component
        + '}';
  }
}
