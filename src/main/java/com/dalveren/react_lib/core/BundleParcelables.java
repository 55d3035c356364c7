/*
 * Reads a Parcelable array from a Bundle and returns it as an array of a caller-chosen element
 * type.
 */
package com.dalveren.react_lib.core;

import android.os.Bundle;
import android.os.Parcelable;

import java.lang.reflect.Array;

public final class BundleParcelables {
  public static <T extends Parcelable> T[] getParcelableArrayTyped(Bundle bundle, String key,
      Class<T[]> clazz) {
    Parcelable[] parcelableArray = bundle.getParcelableArray(key);
    // A missing key gives null rather than an empty array.
    if (parcelableArray == null) {
      return null;
    }
    // A plain Parcelable[] can't be cast to T[], so an array of clazz's component type is created
    // and filled. arraycopy throws ArrayStoreException if an element isn't of that type.
    Parcelable[] parcelables = (Parcelable[]) Array.newInstance(clazz.getComponentType(),
        parcelableArray.length);
    System.arraycopy(parcelableArray, 0, parcelables, 0, parcelableArray.length);
    return (T[]) parcelables;
  }
}
