/*
 * Implements ErrorReporter with empty method bodies, so context attachment, initialization, and
 * every logged error or warning are discarded.
 */
package com.dalveren.react_lib.core;

import android.app.Application;
import android.content.Context;

public class NoOpReporter implements ErrorReporter {

  @Override
  public void attachContext(Context context) {

  }

  @Override
  public void initialize(Application application) {

  }

  @Override
  public void logError(String tag, String message, Throwable t) {

  }

  @Override
  public void logWarning(String tag, String message, Throwable t) {

  }

}
