/*
 * Tracks whether the latest value equals the previous one, keeping the verdict in result across
 * calls.
 */
package com.dalveren.react_lib.core;

public class ValueMatcher {

  public boolean result = true;

  /**
   * 默认equal值
   */
  public double getDefaultValue() {
    return 1.0;
  }

  /**
   * 判断上次运行结果和本次运行结果是否匹配
   *
   * @param lastValue     上次运行结果
   * @param currentValue  本次运行结果
   */
  public boolean matches(Object lastValue, Object currentValue) {
    // 两者都为null时，保持上次结果
    if (currentValue != null) {
      result = currentValue.equals(lastValue);
    } else {
      if (lastValue != null) {
        // Compares against a boxed Double 1.0, so an Integer 1 as lastValue yields false.
        result = lastValue.equals(1.0);
      }
    }
    return result;
  }
  public boolean getResult() {
    return result;
  }
}
