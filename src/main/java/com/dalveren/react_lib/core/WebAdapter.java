/*
 * Supplies a list of plugin objects for a given Context.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import java.util.List;

public interface WebAdapter {

  List<Object> getPlugins(Context context);
}
