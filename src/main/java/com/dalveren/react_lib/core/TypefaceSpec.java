/*
 * Describes a font by family, style, file path and size, all fixed at construction, and carries a
 * Typeface object that can be attached or replaced afterwards.
 */
package com.dalveren.react_lib.core;

import android.graphics.Typeface;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * Restricted to use within the same library.
 */
@RestrictTo({RestrictTo.Scope.LIBRARY})
public class TypefaceSpec {
    public final String fontFamily;
    public final String fontStyle;
    public final String fontPath;
    public final float fontSize;
    // The only mutable field: null until setTypeface is called, and it can be set back to null, so
    // callers of getTypeface must handle null.
    @Nullable
    public Typeface typeface;
    
    public TypefaceSpec(final String fontFamily, final String fontStyle, final String fontPath, final float fontSize) {
        this.fontFamily = fontFamily;
        this.fontStyle = fontStyle;
        this.fontPath = fontPath;
        this.fontSize = fontSize;
    }
    
    public void setTypeface(@Nullable final Typeface typeface) {
        this.typeface = typeface;
    }
    
    public float getFontSize() {
        return this.fontSize;
    }
    
    public String getFontFamily() {
        return this.fontFamily;
    }
    
    public String getFontStyle() {
        return this.fontStyle;
    }
    
    public String getFontPath() {
        return this.fontPath;
    }
    
    @Nullable
    public Typeface getTypeface() {
        return this.typeface;
    }
}
