/*
 * Builds a composite matcher over a group of object matchers; matches reports whatever anyMatches
 * returns when called with true, and describeTo passes "or" to describeMatchers as the joining
 * word. Each fixed-arity factory copies its arguments, in order, into a new list and funnels
 * through fromIterable to the single constructor, which hands the iterable to CompositeMatcher.
 */
package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnyOf<T> extends CompositeMatcher<T> {

   @StaticFactory
   public static <T> AnyOf<T> ofFive(ObjectMatcher<T> m1, ObjectMatcher<? super T> m2, ObjectMatcher<? super T> m3, ObjectMatcher<? super T> m4, ObjectMatcher<? super T> m5) {
      // The raw List lets the first matcher, typed ObjectMatcher<T>, sit beside the ? super T ones
      // and still be passed as Iterable<ObjectMatcher<? super T>> without a cast.
      List matchers = new ArrayList<>();
      matchers.add(m1);
      matchers.add(m2);
      matchers.add(m3);
      matchers.add(m4);
      matchers.add(m5);
      return fromIterable(matchers);
   }

   @StaticFactory
   public static <T> AnyOf<T> ofSix(ObjectMatcher<T> m1, ObjectMatcher<? super T> m2, ObjectMatcher<? super T> m3, ObjectMatcher<? super T> m4, ObjectMatcher<? super T> m5, ObjectMatcher<? super T> m6) {
      List matchers = new ArrayList<>();
      matchers.add(m1);
      matchers.add(m2);
      matchers.add(m3);
      matchers.add(m4);
      matchers.add(m5);
      matchers.add(m6);
      return fromIterable(matchers);
   }

   @StaticFactory
   public static <T> AnyOf<T> ofTwo(ObjectMatcher<T> one, ObjectMatcher<? super T> two) {
      List matchers = new ArrayList<>();
      matchers.add(one);
      matchers.add(two);
      return fromIterable(matchers);
   }

   @StaticFactory
   public static <T> AnyOf<T> ofThree(ObjectMatcher<T> one, ObjectMatcher<? super T> two, ObjectMatcher<? super T> three) {
      List matchers = new ArrayList<>();
      matchers.add(one);
      matchers.add(two);
      matchers.add(three);
      return fromIterable(matchers);
   }

   @StaticFactory
   public static <T> AnyOf<T> ofFour(ObjectMatcher<T> m1, ObjectMatcher<? super T> m2, ObjectMatcher<? super T> m3, ObjectMatcher<? super T> m4) {
      List matchers = new ArrayList<>();
      matchers.add(m1);
      matchers.add(m2);
      matchers.add(m3);
      matchers.add(m4);
      return fromIterable(matchers);
   }

   public AnyOf(Iterable<ObjectMatcher<? super T>> matchers) {
      super(matchers);
   }

   @StaticFactory
   public static <T> AnyOf<T> fromIterable(Iterable<ObjectMatcher<? super T>> matchers) {
      return new AnyOf<>(matchers);
   }

   @StaticFactory
   public static <T> AnyOf<T> ofArray(ObjectMatcher<? super T>... all) {
      // Arrays.asList gives a fixed-size view backed by the varargs array, so no copy is made; a
      // call with no arguments yields a matcher over zero parts.
      return fromIterable(Arrays.asList(all));
   }

   @Override
   public void describeTo(Description3 description) {
      describeMatchers(description, "or");
   }

   @Override
   public boolean matches(Object actual) {
      return anyMatches(actual, true);
   }
}
