/*
 * A list stored as JSON in SharedPreferences under one key, starting from an empty JSON array.
 * Each change reads the whole list through JsonPreference, edits it in memory and writes all of it
 * back.
 */
package com.dalveren.react_lib.core;

import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class PersistentList2<T> extends JsonPreference<List<T>> {
  public void add(T item) {
    List<T> list = super.get();
    list.add(item);
    super.set(list);
  }

  public void addAll(List<T> items) {
    List<T> list = super.get();
    list.addAll(items);
    super.set(list);
  }

  /**
   * Each item is checked against the growing list, so repeats within items are added once: list
   * [a] plus items [a, b, b] gives [a, b].
   */
  public void addAllIfAbsent(List<T> items) {
    List<T> list = super.get();
    for (T item : items) {
      if (!list.contains(item)) {
        list.add(item);
      }
    }
    super.set(list);
  }

  public void clear() {
    super.set(new ArrayList<T>());
  }

  /**
   * Removes only the first equal element; a missing item leaves the contents unchanged but the
   * list is still written back.
   */
  public void remove(T item) {
    List<T> list = super.get();
    list.remove(item);
    super.set(list);
  }

  public void insert(int index, T item) {
    List<T> list = super.get();
    list.add(index, item);
    super.set(list);
  }

  public PersistentList2(SharedPreferences sharedPreferences, String key, TypeToken type) {
    super(sharedPreferences, key, "[]", type);
  }
}
