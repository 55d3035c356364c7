/*
 * Span that applies a typeface, a pixel text size, text colors and link colors to the text it
 * covers. Two constructors read these from a text-appearance style, optionally taking the text
 * color from the application's theme instead, and a third takes the values directly.
 * updateDrawState first applies measure state and then picks colors for the paint's drawable
 * state. updateMeasureState passes the typeface to a.ᐝ and sets the size only when it is positive.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.Log;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.devspark.robototextview.R;
import com.devspark.robototextview.a;

public class RobotoTextSpan extends MetricAffectingSpan {
  public final Typeface typeface;
  public final int textSize;
  public final ColorStateList textColors;
  public final ColorStateList linkColors;
  /**
   * Each attribute's position here is its index in the styled arrays, which getAttrIndexMap
   * records.
   */
  public static final int[] TEXT_ATTRS = new int[]{android.R.attr.textSize, android.R.attr.textColor, android.R.attr.textColorLink};

  public RobotoTextSpan(Context context, int textAppearanceResId) {
    // An override index of -1 skips the theme lookup and keeps the style's own text color.
    this(context, textAppearanceResId, -1);
  }

  public RobotoTextSpan(Context context, int textAppearanceResId, int textColorOverrideIndex) {
    TypedArray textAppearance = context.obtainStyledAttributes(textAppearanceResId, R.styleable.RobotoTextView);
    typeface = a.ˏ(context, textAppearance);
    // Recycled before the variable is reused for the second obtainStyledAttributes call.
    textAppearance.recycle();

    int[] textAttrs = TEXT_ATTRS;
    textAppearance = context.obtainStyledAttributes(textAppearanceResId, textAttrs);
    // Maps attribute ids to their positions, e.g. textColor to 1.
    SparseIntArray attrIndex = getAttrIndexMap();
    ColorStateList mutableTextColor = textAppearance.getColorStateList(attrIndex.get(android.R.attr.textColor));
    linkColors = textAppearance.getColorStateList(attrIndex.get(android.R.attr.textColorLink));
    // Defaults to -1 when the style has no size, and updateMeasureState then leaves the paint's
    // size alone.
    textSize = textAppearance.getDimensionPixelSize(attrIndex.get(android.R.attr.textSize), -1);
    textAppearance.recycle();
    // The override is an index into TEXT_ATTRS read from the theme; 1 selects the theme's
    // textColor.
    if (textColorOverrideIndex >= 0) {
      // If the theme lookup failed, getThemeResId yields -1.
      TypedArray themeTextStyle = context.obtainStyledAttributes(getThemeResId(context), textAttrs);
      mutableTextColor = themeTextStyle.getColorStateList(textColorOverrideIndex);
      themeTextStyle.recycle();
    }
    textColors = mutableTextColor;

  }

  /**
   * Reads the application theme from its package info, returning -1 after logging a warning if the
   * package is not found.
   */
  public final int getThemeResId(Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA).applicationInfo.theme;
    } catch (PackageManager.NameNotFoundException e) {
      Log.w(getClass().getSimpleName(), e);
      return -1;
    }
  }


  /**
   * Takes values as given; null color lists leave the paint's colors unchanged.
   */
  public RobotoTextSpan(Context context, int typefaceResId, int textSize, @Nullable ColorStateList textColors, @Nullable ColorStateList linkColors) {
    this.typeface = a.ˋ(context, typefaceResId);
    this.textSize = textSize;
    this.textColors = textColors;
    this.linkColors = linkColors;
  }

  /**
   * Built fresh on each call from TEXT_ATTRS.
   */
  public final SparseIntArray getAttrIndexMap() {
    SparseIntArray sparseIntArray = new SparseIntArray(TEXT_ATTRS.length);
    for (int i = 0; i < TEXT_ATTRS.length; i++) {
      sparseIntArray.put(TEXT_ATTRS[i], i);
    }
    return sparseIntArray;
  }

  @NonNull
  public Typeface getTypeface() {
    return this.typeface;
  }

  public int getTextSize() {
    return this.textSize;
  }

  @Nullable
  public ColorStateList getTextColors() {
    return this.textColors;
  }

  @Nullable
  public ColorStateList getLinkColors() {
    return this.linkColors;
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    // Applying measure state first means drawing uses the same typeface and size as measuring.
    this.updateMeasureState(ds);
    if (this.textColors != null) {
      // Falls back to color 0 when no state in the list matches.
      ds.setColor(this.textColors.getColorForState(ds.drawableState, 0));
    }

    if (this.linkColors != null) {
      ds.linkColor = this.linkColors.getColorForState(ds.drawableState, 0);
    }

  }

  @Override
  public void updateMeasureState(TextPaint ds) {
    a.ᐝ(ds, this.typeface);
    // A size of zero or less, such as the -1 default, leaves the paint's current size.
    if (this.textSize > 0) {
      ds.setTextSize((float) this.textSize);
    }

  }
}
