/*
 * One-method callback that returns a yes-or-no verdict for an activity and a span name.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;

public interface ActivityFilter {
  public boolean check(Activity activity, String spanName);
}
