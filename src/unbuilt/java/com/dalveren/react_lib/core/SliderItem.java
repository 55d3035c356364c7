/*
 * Holds a bitmap with its width and height plus an index, x and y offsets and a rotation.
 * setBitmap copies the bitmap's size into the item, and createSliders decodes the same drawable
 * into two items with indexes 0 and 1. The static helpers read the first item of a list, so they
 * need at least one item.
 */
package com.dalveren.react_lib.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Vector;

import life.knowledge4.videotrimmer.R;

public class SliderItem
{
  public int height;
  public int width;
  public float offsetX = 0.0F;
  public float offsetY = 0.0F;
  public int index;
  public float rotation;
  public Bitmap bitmap;

  public float getOffsetY()
  {
    return this.offsetY;
  }

  public float getRotation() {
    // Returns offsetX; the stored rotation is read through getRotationValue.
    return this.offsetX;
  }

  public int getWidthValue() {
    return this.width;
  }

  public final void setIndex(int index) {
    this.index = index;
  }

  public void setRotation(float rotation) {
    this.rotation = rotation;
  }

  public void setOffsetY(float offsetY) {
    this.offsetY = offsetY;
  }

  /**
   * Width and height are set only here, so they stay 0 until a bitmap is given.
   */
  public final void setBitmap(@NonNull Bitmap bitmap) {
    this.bitmap = bitmap;
    this.width = bitmap.getWidth();
    this.height = bitmap.getHeight();
  }

  public Bitmap getBitmap() {
    return this.bitmap;
  }

  public final int getHeight() {
    return this.height;
  }

  public void setOffsetX(float offsetX) {
    this.offsetX = offsetX;
  }

  public int getIndex() {
    return this.index;
  }

  public float getRotationValue() {
    return this.rotation;
  }

  public static int getOffsetX(@NonNull List<SliderItem> sliders) {
    // Returns the first item's height; an empty list throws IndexOutOfBoundsException.
    return ((SliderItem)sliders.get(0)).getHeight();
  }

  public static int getWidth(@NonNull List<SliderItem> sliders) {
    // Returns the first item's width, with the same need for a non-empty list.
    return ((SliderItem)sliders.get(0)).getWidthValue();
  }

  @NonNull
  public static List<SliderItem> createSliders(Resources resources) {
    Resources mResources = resources;

    List<SliderItem> viewList = new Vector<>();

    for (int i = 0; i < 2; i++) {
      SliderItem viewItem = new SliderItem();
      viewItem.setIndex(i);
      // Both branches decode the same drawable, so the two items differ only in index.
      if (i == 0) {
        viewItem.setBitmap(BitmapFactory.decodeResource(mResources, R.drawable.ic_video_sliders));
      } else {
        viewItem.setBitmap(BitmapFactory.decodeResource(mResources, R.drawable.ic_video_sliders));
      }
      viewList.add(viewItem);
    }

    return viewList;
  }
}
