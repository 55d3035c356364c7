/*
 * Declares a callback that reports errors by code and message, typed values, and plain string
 * messages.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.IntDef;

public interface ConfigCallback {
  @IntDef({
    ArgType.TYPE_ONE,
    ArgType.TYPE_TWO,
    ArgType.TYPE_THREE,
    ArgType.TYPE_FOUR,
    ArgType.TYPE_FIVE,
    ArgType.TYPE_SIX,
    ArgType.TYPE_SEVEN,
    ArgType.TYPE_EIGHT,
    ArgType.TYPE_NINE,
    ArgType.TYPE_TEN,
    ArgType.TYPE_ELEVEN,
    ArgType.TYPE_TWELVE
  })
  public @interface ArgType {

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_SIX = 6;
    public static final int TYPE_SEVEN = 7;
    public static final int TYPE_EIGHT = 8;
    public static final int TYPE_NINE = 9;
    public static final int TYPE_TEN = 10;
    public static final int TYPE_ELEVEN = 11;
    public static final int TYPE_TWELVE = 12;
  }

  void onError(int code, String message);

  /**
   * `type` tags `data` with one of the `ArgType` values, so the receiver can tell how to treat the
   * untyped object.
   */
  void onValue(Object data, @ArgType int type);

  void onMessage(String data);
}
