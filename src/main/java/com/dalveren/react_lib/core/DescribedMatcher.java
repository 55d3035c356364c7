/*
 * Matcher base whose text description is a non-null string fixed at construction; the final
 * describeTo appends that text to a Hamcrest Description.
 */
package com.dalveren.react_lib.core;

import org.hamcrest.Description;

public abstract class DescribedMatcher<T> extends BaseMatcher<T> {
  public final String description;
  public DescribedMatcher(String description) {
    if (description == null) {
      throw new IllegalArgumentException("Description should be non null!");
    }
    this.description = description;
  }
  @Override
  public final void describeTo(Description description) {
    description.appendText(this.description);
  }
}
