/*
 * Resolves string, integer and boolean values by string id, each with an overload that takes a
 * fallback default, and also exposes the Android context and package name.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

public interface ReactResourceAccess {
  Region2 getResourceHolder();

  Context getContext();

  String getString(String id);

  String getString(String id, String defaultValue);

  int getInt(String id);

  int getInt(String id, int defaultValue);

  boolean getBoolean(String id);

  boolean getBoolean(String id, boolean defaultValue);

  String getPackageName();

  String getIdentifier();
}
