package com.dalveren.react_lib.core;
import org.hamcrest.Description;
import org.hamcrest.Factory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A matcher that matches an object only when all of its matchers match it.
 */
public class AllOfMatcher<T> extends BaseMatcher<T> {

  public final Iterable<ObjectMatcher<? super T>> matchers;

  /**
   * The iterable is stored as given and walked again on every match and describe call.
   */
  public AllOfMatcher(Iterable<ObjectMatcher<? super T>> matchers) {
    this.matchers = matchers;
  }

  @Override
  public boolean matches(Object item) {
    return matches(item, Description.NONE);
  }

  @Override
  public void describeMismatch(Object item, Description mismatch) {
    matches(item, mismatch);
  }

  public boolean matches(Object item, Description mismatch) {
    // Stops at the first failing matcher. An empty iterable matches every item.
    for (ObjectMatcher<? super T> matcher : matchers) {
      if (!matcher.matches(item)) {
        // The mismatch text is the failing matcher's description, a space, then its own mismatch
        // explanation.
        mismatch.appendDescriptionOf(matcher).appendText(" ");
        matcher.describeMismatch(item, mismatch);
        return false;
      }
    }
    return true;
  }

  @Override
  public void describeTo(Description description) {
    // Renders as "(a and b and c)".
    description.appendList("(", " and ", ")", matchers);
  }

  @Factory
  public static <T> ObjectMatcher<T> allOf(
      ObjectMatcher<? super T> first,
      ObjectMatcher<? super T> second) {
    // The fixed-arity overloads build a list of exactly their argument count and share
    // allOfIterable.
    List<ObjectMatcher<? super T>> matchers = new ArrayList<>(2);
    matchers.add(first);
    matchers.add(second);
    return allOfIterable(matchers);
  }

  @Factory
  public static <T> ObjectMatcher<T> allOf(
      ObjectMatcher<? super T> first,
      ObjectMatcher<? super T> second,
      ObjectMatcher<? super T> third) {
    List<ObjectMatcher<? super T>> matchers = new ArrayList<>(3);
    matchers.add(first);
    matchers.add(second);
    matchers.add(third);
    return allOfIterable(matchers);
  }

  @Factory
  public static <T> ObjectMatcher<T> allOf(
      ObjectMatcher<? super T> first,
      ObjectMatcher<? super T> second,
      ObjectMatcher<? super T> third,
      ObjectMatcher<? super T> fourth) {
    List<ObjectMatcher<? super T>> matchers = new ArrayList<>(4);
    matchers.add(first);
    matchers.add(second);
    matchers.add(third);
    matchers.add(fourth);
    return allOfIterable(matchers);
  }

  @Factory
  public static <T> ObjectMatcher<T> allOf(
      ObjectMatcher<? super T> first,
      ObjectMatcher<? super T> second,
      ObjectMatcher<? super T> third,
      ObjectMatcher<? super T> fourth,
      ObjectMatcher<? super T> fifth) {
    List<ObjectMatcher<? super T>> matchers = new ArrayList<>(5);
    matchers.add(first);
    matchers.add(second);
    matchers.add(third);
    matchers.add(fourth);
    matchers.add(fifth);
    return allOfIterable(matchers);
  }

  @Factory
  public static <T> ObjectMatcher<T> allOf(
      ObjectMatcher<? super T> first,
      ObjectMatcher<? super T> second,
      ObjectMatcher<? super T> third,
      ObjectMatcher<? super T> fourth,
      ObjectMatcher<? super T> fifth,
      ObjectMatcher<? super T> sixth) {
    List<ObjectMatcher<? super T>> matchers = new ArrayList<>(6);
    matchers.add(first);
    matchers.add(second);
    matchers.add(third);
    matchers.add(fourth);
    matchers.add(fifth);
    matchers.add(sixth);
    return allOfIterable(matchers);
  }

  /**
   * Matcher that combines the specified matchers with a logical AND.
   *
   * @param matchers the matchers to combine
   * @return a matcher that is satisfied if all of the matchers it combines are satisfied
   */
  @Factory
  public static <T> ObjectMatcher<T> allOf(ObjectMatcher<? super T>... matchers) {
    // Arrays.asList is backed by the array, so later writes to the passed array show up in this
    // matcher.
    return AllOfMatcher.<T>allOfIterable(Arrays.asList(matchers));
  }

  /**
   * Matcher that combines the specified matchers with a logical AND.
   *
   * @param matchers the matchers to combine
   * @return a matcher that is satisfied if all of the matchers it combines are satisfied
   */
  @Factory
  public static <T> ObjectMatcher<T> allOfIterable(Iterable<ObjectMatcher<? super T>> matchers) {
    return new AllOfMatcher<T>(matchers);
  }
}
