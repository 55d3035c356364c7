/*
 * Wraps one long value stored under a fixed key in SharedPreferences. get returns the default when
 * the key is absent; the default is 0 unless another is given. isSet tells whether the key exists
 * at all, and set and remove write through apply, which commits in the background.
 */
package com.dalveren.react_lib.core;

import android.content.SharedPreferences;

public class LongPreference3 {
  public static final long DEFAULT_VALUE = 0;

  final public SharedPreferences preferences;
  final public String key;
  final public long defaultValue;

  public LongPreference3(SharedPreferences preferences, String key) {
    this(preferences, key, DEFAULT_VALUE);
  }

  public LongPreference3(SharedPreferences preferences, String key, long defaultValue) {
    this.preferences = preferences;
    this.key = key;
    this.defaultValue = defaultValue;
  }

  public void remove() {
    preferences.edit().remove(key).apply();
  }

  public long get() {
    return preferences.getLong(key, defaultValue);
  }

  public boolean isSet() {
    return preferences.contains(key);
  }

  public void set(long value) {
    preferences.edit().putLong(key, value).apply();
  }
}
