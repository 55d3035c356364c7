package com.dalveren.react_lib.core;

/**
 * Matches only a null reference.
 */
public class IsNullMatcher<T> extends BaseMatcher<T> {
  @MatcherFactory
  public static ObjectMatcher<Object> notNullValue() {
    return NegatedMatcher.negate(createNullMatcher());
  }

  @MatcherFactory
  public static <T> ObjectMatcher<T> notNullValueOf(Class<T> type) {
    return NegatedMatcher.negate(createNullMatcherOf(type));
  }

  @MatcherFactory
  public static ObjectMatcher<Object> createNullMatcher() {
    return new IsNullMatcher<>();
  }

  @MatcherFactory
  public static <T> ObjectMatcher<T> createNullMatcherOf(Class<T> type) {
    return new IsNullMatcher<>();
  }

  @Override
  public void describeTo(MatchDescription description) {
    description.appendText("null");
  }

  @Override
  public boolean matches(Object item) {
    return item == null;
  }
}
