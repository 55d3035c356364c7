/*
 * Contract for a source that is first initialized with a Context and then lists ComponentInfo
 * entries for it.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import java.util.List;

public interface ComponentProvider {
  void init(Context context);
  List<ComponentInfo> getComponents(Context context);
}
