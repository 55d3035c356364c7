/*
 * Contract for a task outcome: state constants from idle to done, plus result, message, error and
 * code accessors.
 */
package com.dalveren.react_lib.core;

import javax.xml.bind.ValidationEventLocator;

public interface TaskResult {

  public static final int STATE_IDLE = 0;
  public static final int STATE_LOADING = 1;
  public static final int STATE_DONE = 2;

  public ValidationEventLocator getResult();

  public String getMessage();

  public Throwable getError();

  public int getCode();
}
