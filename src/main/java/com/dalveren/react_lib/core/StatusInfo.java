/*
 * Pairs an integer code with a message, and can build that message from a format string.
 */
package com.dalveren.react_lib.core;

public class StatusInfo {
  public String message;
  public int code;

  public StatusInfo(int code, String message) {
    this.code = code;
    this.message = message;
  }

  public StatusInfo(int code, String format, Object... args) {
    // For example, format "%d items" with args 3 gives "3 items". toString then yields "code: 3
    // items".
    this.message = String.format(format, args);
    this.code = code;
  }

  @Override
  public String toString() {
    return code + ": " + message;
  }

  public String getMessage() {
    return message;
  }

  public int getCode() {
    return code;
  }
}
