/*
 * Single-method callback that hands an implementer the Activity once it is ready.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;

public interface ActivityListener {

  void onActivityReady(Activity activity);
}
