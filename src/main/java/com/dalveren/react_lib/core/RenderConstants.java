/*
 * Holds boxed numeric constants and shared graphics objects for drawing code: PointF, Path,
 * ColorFilter, Bitmap, FloatSize, a Typeface, a text value and an empty Integer array. Values are
 * read directly through the interface or inherited by implementing classes.
 */
package com.dalveren.react_lib.core;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;

/**
 * Interface fields are implicitly public static final. PointF, Path, ColorFilter, FloatSize
 * and Bitmap are single shared instances, so a change made through one user is seen by all.
 */
public interface RenderConstants {
    /**
     * Autoboxing goes through Integer.valueOf, which caches -128 to 127, so these equal the boxed
     * values produced anywhere else by the same conversion.
     */
    Integer INTEGER_ONE = 1;
    Integer INTEGER_TWO = 2;
    Integer INTEGER_THREE = 3;
    Integer INTEGER_FOUR = 4;
    Integer INTEGER_FIVE = 5;
    PointF POINT_ONE = new PointF();
    PointF POINT_TWO = new PointF();
    /**
     * Float.valueOf has no guaranteed cache, so each Float here is its own object; only the
     * _SECOND and _THIRD aliases refer to the same object as their source.
     */
    Float FLOAT_FIFTEEN = 15.0F;
    Float FLOAT_SIXTEEN = 16.0F;
    Float FLOAT_SEVENTEEN = 17.0F;
    PointF POINT_THREE = new PointF();
    PointF POINT_FOUR = new PointF();
    Float FLOAT_ZERO = 0.0F;
    PointF POINT_FIVE = new PointF();
    FloatSize PROPERTY_VALUE = new FloatSize();
    Float FLOAT_ONE = 1.0F;
    // Shares the instance of FLOAT_ZERO
    Float FLOAT_ZERO_SECOND = RenderConstants.FLOAT_ZERO;
    /**
     * Reads FLOAT_ZERO_SECOND, which is declared and initialised earlier, so this also refers to
     * the FLOAT_ZERO object.
     */
    Float FLOAT_ZERO_THIRD = RenderConstants.FLOAT_ZERO_SECOND;
    Float FLOAT_TWO = 2.0F;
    Float FLOAT_THREE = 3.0F;
    Float FLOAT_FOUR = 4.0F;
    Float FLOAT_FIVE = 5.0F;
    Float FLOAT_SIX = 6.0F;
    Float FLOAT_SEVEN = 7.0F;
    Float FLOAT_EIGHT = 8.0F;
    Float FLOAT_NINE = 9.0F;
    Float FLOAT_TEN = 10.0F;
    Float FLOAT_ELEVEN = 11.0F;
    Float FLOAT_TWELVE = 12.0F;
    /**
     * 12.1F is stored as the nearest float value, not exactly 12.1.
     */
    Float FLOAT_TWELVE_POINT_ONE = 12.1F;
    Float FLOAT_THIRTEEN = 13.0F;
    Float FLOAT_FOURTEEN = 14.0F;
    Float FLOAT_FIFTEEN_SECOND = RenderConstants.FLOAT_FIFTEEN;
    Float FLOAT_SIXTEEN_SECOND = RenderConstants.FLOAT_SIXTEEN;
    Float FLOAT_SEVENTEEN_SECOND = RenderConstants.FLOAT_SEVENTEEN;
    Float FLOAT_EIGHTEEN = 18.0F;
    ColorFilter COLOR_FILTER = new ColorFilter();
    /**
     * The array has length zero and can hold no elements.
     */
    Integer[] INTEGER_ARRAY = new Integer[0];
    Typeface TYPEFACE = Typeface.DEFAULT;
    /**
     * The 1x1 ALPHA_8 bitmap is allocated when the interface is initialised, on first access to a
     * non-constant field.
     */
    Bitmap BITMAP = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
    /**
     * Set from the static interface method below; fields initialise in textual order, and calling
     * a method before its declaration is allowed.
     */
    CharSequence TEXT = createText();

    static CharSequence createText() {
        return "dynamic_text";
    }

    Path PATH = new Path();
}
