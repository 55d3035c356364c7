package com.dalveren.react_lib.core;

/**
 * Holds a double or float value and passes it to the matching numeric check.
 */
public class NumericValueBinding extends IterableOf6 {

  public Object value;

  public NumericValueBinding(float value) {
    this.value = value;
  }

  public NumericValueBinding(double value) {
    this.value = value;
  }

  /**
   * A Double actual uses the double check. Anything else is cast to Float, so expected and value
   * must share actual's boxed type.
   */
  @Override
  public void apply(Object actual, Object expected) {
    if (actual instanceof Double) {
      NumericAssertions.assertDoubleNotEqualsNoMessage((Double) actual, (Double) expected, (Double) value);
    } else {
      NumericAssertions.assertFloatNotEqualsNoMessage((Float) actual, (Float) expected, (Float) value);
    }
  }
}
