/*
 * Callback interface that receives an Activity together with an ActivityResult to handle.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;

public interface ActivityCallback {
  void handle(Activity activity, ActivityResult result);
}
