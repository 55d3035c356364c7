/*
 * Implements TypefaceParser by forwarding font style, weight and variant parsing and typeface
 * styling to React Native's ReactTypefaceUtils. Only the variant path checks its input: anything
 * other than a ReadableArray is logged under TAG and yields an empty string. getUnsetValue reports
 * -1.
 */
package com.dalveren.react_lib.core;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.views.text.ReactTypefaceUtils;

public class ReactTypefaceAdapter implements TypefaceParser {
  public static final String TAG = "ReactTypefaceUtilsImpl063";

  @Nullable
  @Override
  public String toFontVariantString(@Nullable Object fontVariantList) {
    // A null fontVariantList also fails this instanceof test, so it is logged and returns the
    // empty string too.
    if (fontVariantList instanceof ReadableArray) {
      ReadableArray readableArray = (ReadableArray) fontVariantList;
      return ReactTypefaceUtils.parseFontVariant(readableArray);
    }
    Logger12.log(TAG, "parseFontVariant: type of fontVariantList should only be ReadableArray");
    return "";
  }

  @Override
  public int getUnsetValue() {
    return -1;
  }

  @Override
  public int toFontStyle(@Nullable String fontSyle) {
    return ReactTypefaceUtils.parseFontStyle(fontSyle);
  }

  @Override
  public int toFontWeight(@Nullable String fontWeight) {
    return ReactTypefaceUtils.parseFontWeight(fontWeight);
  }

  @Override
  public Typeface applyFontStyles(
      @Nullable Typeface baseTypeface,
      int fontStyle,
      int fontWeight,
      @Nullable String family,
      AssetManager assetManager) {
    return ReactTypefaceUtils.applyStyles(
        baseTypeface, fontStyle, fontWeight, family, assetManager);
  }
}
