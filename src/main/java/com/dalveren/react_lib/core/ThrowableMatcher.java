/*
 * Hamcrest matcher for throwables that leaves matching and description to a wrapped ObjectMatcher
 * and adds the throwable's stack trace to mismatch reports, so a failed assertion shows where the
 * exception came from.
 */
package com.dalveren.react_lib.core;
import org.hamcrest.Description;
import org.hamcrest.Factory;
import org.hamcrest.Matcher;
import org.hamcrest.TypeSafeMatcher;

import org.junit.internal.Throwables;

public class ThrowableMatcher<T extends Throwable> extends TypeSafeMatcher<T> {

   public final ObjectMatcher<T> delegate;

   public ThrowableMatcher(ObjectMatcher<T> delegate) {
      this.delegate = delegate;
   }

   @Override
   public void describeTo(Description description) {
      this.delegate.describeTo(description);
   }

   /**
    * TypeSafeMatcher calls this only for non-null items of the matched type, so the delegate is
    * never handed null here.
    */
   @Override
   public boolean matchesSafely(T item) {
      return this.delegate.matches(item);
   }

   @Override
   public void describeMismatchSafely(T item, Description mismatchDescription) {
      this.delegate.describeMismatch(item, mismatchDescription);
      mismatchDescription.appendText("\nStacktrace was: ");
      mismatchDescription.appendText(this.getStacktrace(item));
   }

   public final String getStacktrace(Throwable item) {
      return Throwables.getStacktrace(item);
   }

   /**
    * Both factories build the same matcher and differ only in the bound on T.
    */
   @Factory
   public static <T extends Exception> Matcher<T> ofException(ObjectMatcher<T> delegate) {
      return new ThrowableMatcher<>(delegate);
   }

   @Factory
   public static <T extends Throwable> Matcher<T> ofThrowable(ObjectMatcher<T> delegate) {
      return new ThrowableMatcher<>(delegate);
   }
}
