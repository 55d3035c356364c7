/*
 * Adapts React Native's ReactTypefaceUtils to the TypefaceParser interface. Style, weight and
 * typeface calls pass straight through, while the font-variant call first checks the type of its
 * argument.
 */
package com.dalveren.react_lib.core;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.views.text.ReactTypefaceUtils;

public class TypefaceParserImpl implements TypefaceParser{

    public static final String TAG = "ReactTypefaceUtilsImpl073";

    @Nullable
    @Override
    public String parseFontVariant(@Nullable Object fontVariantList) {
        // instanceof is false for null, so a null list also takes the logging branch and yields an
        // empty string rather than null.
        if (fontVariantList instanceof ReadableArray) {
            return ReactTypefaceUtils.parseFontVariant((ReadableArray) fontVariantList);
        } else {
            Logger12.log(TAG, "parseFontVariant: type of fontVariantList should only be ReadableArray");
            return "";
        }
    }

    @Override
    public int getUnsetValue() {
        // A fixed value, not one read from ReactTypefaceUtils.
        return -1;
    }

    @Override
    public int parseFontStyle(@Nullable String fontStyle) {
        return ReactTypefaceUtils.parseFontStyle(fontStyle);
    }

    @Override
    public int parseFontWeight(@Nullable String fontWeightString) {
        return ReactTypefaceUtils.parseFontWeight(fontWeightString);
    }

    @Override
    public Typeface applyStyles(@Nullable Typeface typeface, int style, int weight, @Nullable String family, AssetManager assetManager) {
        return ReactTypefaceUtils.applyStyles(typeface, style, weight, family, assetManager);
    }

}
