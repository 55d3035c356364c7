/*
 * Font lookup hooks that all return null here; subclasses can override them, and until then every
 * caller receives null.
 */
package com.dalveren.react_lib.core;

import android.graphics.Typeface;

public class TypefaceProvider {
  public Typeface loadTypeface(String fontName) {
    return null;
  }

  public Typeface loadTypefaceFromFamily(String familyName, String style, String weight) {
    return null;
  }

  public String getFontName(String fontKey) {
    return null;
  }

  public String resolveFontPath(String familyName, String style, String weight) {
    return null;
  }
}
