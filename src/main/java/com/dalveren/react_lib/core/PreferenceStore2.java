/*
 * Base class for a named SharedPreferences file: a subclass supplies the Context and may override
 * the file name, initPreferences opens the file once, and typed getters and setters then use it.
 * Each write opens its own editor and finishes with apply, so the change is visible in memory at
 * once while the disk write runs in the background.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PreferenceStore2 {

  /**
   * Null until initPreferences runs; any get or put before then throws NullPointerException.
   */
  public SharedPreferences preferences;

  public void putInt(String key, int value) {
    SharedPreferences.Editor editor = this.preferences.edit();
    editor.putInt(key, value);
    editor.apply();
  }

  public void putLong(String key, long value) {
    SharedPreferences.Editor editor = this.preferences.edit();
    editor.putLong(key, value);
    editor.apply();
  }

  public void putString(String key, String value) {
    SharedPreferences.Editor editor = this.preferences.edit();
    editor.putString(key, value);
    editor.apply();
  }

  public void remove(String key) {
    SharedPreferences.Editor editor = this.preferences.edit();
    editor.remove(key);
    editor.apply();
  }

  /**
   * Removes every key in this file, not just the keys this class wrote.
   */
  public void clear() {
    SharedPreferences.Editor editor = this.preferences.edit();
    editor.clear();
    editor.apply();
  }

  public void initPreferences() {
    if (this.preferences == null) {
      // Mode 0 is Context.MODE_PRIVATE; later calls keep the first instance.
      this.preferences = this.getContext().getSharedPreferences(this.getPreferenceName(), 0);
    }
  }

  public void putBoolean(String key, boolean value) {
    SharedPreferences.Editor editor = this.preferences.edit();
    editor.putBoolean(key, value);
    editor.apply();
  }

  public void putFloat(String key, float value) {
    SharedPreferences.Editor editor = this.preferences.edit();
    editor.putFloat(key, value);
    editor.apply();
  }

  public long getLong(String key, long defaultValue) {
    return this.preferences.getLong(key, defaultValue);
  }

  public String getString(String key, String defaultValue) {
    return this.preferences.getString(key, defaultValue);
  }

  /**
   * Override to choose the file name; only initPreferences reads it.
   */
  public String getPreferenceName() {
    return "";
  }

  public abstract Context getContext();

  public boolean getBoolean(String key, boolean defaultValue) {
    return preferences.getBoolean(key, defaultValue);
  }

  public float getFloat(String key, float defaultValue) {
    return this.preferences.getFloat(key, defaultValue);
  }

  public int getInt(String key, int defaultValue) {
    return preferences.getInt(key, defaultValue);
  }
}
