/*
 * set writes a boolean under this entry's key through the owner's editor and returns the owner so
 * calls can be chained.
 */
package com.dalveren.react_lib.core;

public final class FloatPreference2<T extends PreferenceWriter<T>> extends PreferenceEntry<T> {

  public FloatPreference2(T owner, String key) {
    super(owner, key);
  }

  public T set(boolean value) {
    owner.editor().putBoolean(key, value);
    return owner;
  }
}
