/*
 * Hamcrest-style matcher that matches only null, with factories for the plain and typed forms and
 * for their negations through NegatedMatcher.
 */
package com.dalveren.react_lib.core;

import org.hamcrest.Description;
import org.hamcrest.Factory;

public class IsNullMatcher<T> extends BaseMatcher<T> {
  @Factory
  public static ObjectMatcher<Object> notNullValue() {
    return NegatedMatcher.negate(createNullMatcher());
  }

  @Factory
  public static <T> ObjectMatcher<T> notNullValueOf(Class<T> type) {
    return NegatedMatcher.negate(createNullMatcherOf(type));
  }

  @Factory
  public static ObjectMatcher<Object> createNullMatcher() {
    return new IsNullMatcher<>();
  }

  @Factory
  public static <T> ObjectMatcher<T> createNullMatcherOf(Class<T> type) {
    // The type argument only fixes the generic parameter; matching still tests item == null.
    return new IsNullMatcher<>();
  }

  @Override
  public void describeTo(Description description) {
    description.appendText("null");
  }

  @Override
  public boolean matches(Object item) {
    return item == null;
  }
}
