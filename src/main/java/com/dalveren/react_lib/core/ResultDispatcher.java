/*
 * Groups two static entry points that take a ResultCallback receiver: one with a result code and a
 * Bundle, one with a bare status code.
 */
package com.dalveren.react_lib.core;

import android.os.Bundle;

public final class ResultDispatcher {

  public static void sendResult(ResultCallback receiver, int resultCode, Bundle resultData) {

  }

  public static void sendStatus(ResultCallback receiver, int code) {

  }
}
