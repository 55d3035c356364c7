package com.dalveren.react_lib.core;

public abstract class DescribedMatcher<T> extends DescribableMatcher<T> {
  public final String description;
  /**
   * Rejects null so describeTo never appends a null text.
   */
  public DescribedMatcher(String description) {
    if (description == null) {
      throw new IllegalArgumentException("Description should be non null!");
    }
    this.description = description;
  }
  /**
   * Final, so subclasses cannot change the text that describeTo appends.
   */
  @Override
  public final void describeTo(Description3 description) {
    description.appendText(this.description);
  }
}
