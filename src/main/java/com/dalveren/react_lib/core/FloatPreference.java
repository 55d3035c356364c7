/*
 * Reads and writes one float SharedPreferences entry through the preferences, key and editor
 * helpers that SharedPrefEntry provides.
 */
package com.dalveren.react_lib.core;

import android.content.SharedPreferences;

public final class FloatPreference extends SharedPrefEntry<Float> {
  public FloatPreference(SharedPreferences pref, String key, Float defValue) {
    super(pref, key, defValue);
  }

  @Override
  public Float readValue(Float defaultValue) {
    try {
      return preferences.getFloat(key, defaultValue);
    } catch (ClassCastException e) {
      // If the entry holds another type, such as the string "1.5", it is read as text and parsed
      // to 1.5f. If that read or the parse fails, as with an int-stored entry, the original
      // ClassCastException is rethrown.
      try {
        String value = preferences.getString(key, "" + defaultValue);

        return Float.parseFloat(value);
      }
      catch (Exception ex) {
        throw e;
      }
    }
  }

  @Override
  public void writeValue(Float value) {
    SharedPreferences.Editor editor = edit().putFloat(key, value);

    applyEditor(editor);
  }
}
