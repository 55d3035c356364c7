/*
 * Returns Typefaces by name and keeps each one that loads in a static map shared by all callers.
 * Two sans-serif names map to system faces, and any other name is loaded from the app's fonts
 * asset folder.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.graphics.Typeface;

import androidx.collection.SimpleArrayMap;

public class TypefaceCache {
  public final static String SANS_SERIF_FAMILY = "sans-serif";
  public final static String SANS_SERIF_MEDIUM_FAMILY = "sans-serif-medium";
  public static final SimpleArrayMap<String, Typeface> cache = new SimpleArrayMap<>();

  public static Typeface getTypeface(Context context, String fontPath) {
    // Locking the map keeps the check, the load and the insert together when several threads call
    // at once.
    synchronized (cache) {
      if (!cache.containsKey(fontPath)) {
        try {
          Typeface t;
          if (fontPath.equals(SANS_SERIF_FAMILY)) {
            t = Typeface.SANS_SERIF;
          } else if (fontPath.equals(SANS_SERIF_MEDIUM_FAMILY)) {
            t = Typeface.create(SANS_SERIF_MEDIUM_FAMILY, Typeface.NORMAL);
          } else {
            // Any other name becomes an asset path; for example "Body.ttf" loads "fonts/Body.ttf".
            t =
              Typeface
                .createFromAsset(context.getAssets(), String.format("fonts/%s", fontPath));
          }
          cache.put(fontPath, t);
          return t;
        } catch (RuntimeException e) {
          // The failure is not cached, so a later call with the same name tries the load again.
          return null;
        }
      }
      return cache.get(fontPath);
    }
  }
}
