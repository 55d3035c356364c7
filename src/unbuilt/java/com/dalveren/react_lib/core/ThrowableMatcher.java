package com.dalveren.react_lib.core;

import org.junit.internal.Throwables;

/**
 * Wraps a matcher and appends the item's stack trace to mismatch descriptions.
 */
public class ThrowableMatcher<T extends Throwable> extends TypeSafeDiagnosingMatcher<T> {

   public final ObjectMatcher<T> delegate;

   public ThrowableMatcher(ObjectMatcher<T> delegate) {
      this.delegate = delegate;
   }

   @Override
   public void describeTo(Description3 description) {
      this.delegate.describeTo(description);
   }

   @Override
   public boolean matchesSafely(T item) {
      // Matching is fully delegated. The stack trace only changes the mismatch text.
      return this.delegate.matches(item);
   }

   @Override
   public void describeMismatchSafely(T item, Description3 mismatchDescription) {
      this.delegate.describeMismatch(item, mismatchDescription);
      // The stack trace starts on a new line after the delegate's own mismatch text.
      mismatchDescription.appendText("\nStacktrace was: ");
      mismatchDescription.appendText(this.getStacktrace(item));
   }

   public final String getStacktrace(Throwable item) {
      return Throwables.ʼ(item);
   }

   @FactoryMethod
   public static <T extends Exception> ObjectMatcher<T> ofException(ObjectMatcher<T> delegate) {
      return new ThrowableMatcher<>(delegate);
   }

   @FactoryMethod
   public static <T extends Throwable> ObjectMatcher<T> ofThrowable(ObjectMatcher<T> delegate) {
      return new ThrowableMatcher<>(delegate);
   }
}
