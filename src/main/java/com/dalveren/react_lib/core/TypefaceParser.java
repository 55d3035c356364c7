package com.dalveren.react_lib.core;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import androidx.annotation.Nullable;

/**
 * Font style, weight and variant parsing of one React Native framework build (see TypefaceParserImpl).
 */
public interface TypefaceParser {
    String parseFontVariant(@Nullable Object fontVariantList);

    int getUnsetValue();

    int parseFontStyle(@Nullable String fontStyle);

    int parseFontWeight(@Nullable String fontWeightString);

    Typeface applyStyles(@Nullable Typeface typeface, int style, int weight, @Nullable String family, AssetManager assetManager);
}
