/*
 * Static helpers that build androidx Predicate combinators for equality, and, or and negation,
 * plus the test methods that evaluate such combinations directly. equalTo uses a shared instance
 * for a null target and a new wrapper otherwise. and, or and negate check their required argument
 * for null eagerly, when the predicate is built. testAnd and testOr short-circuit, and isEqual
 * delegates to the target's own equals.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;

import androidx.core.util.Predicate;

import java.util.Objects;

public final class PredicateUtils<T> {
   @SuppressLint("MissingNullability")
   public static <T> Predicate<T> equalTo(@SuppressLint("MissingNullability") Object target) {
      // A null target maps to one shared instance, and any other target gets a new wrapper on each
      // call.
      return target == null ? PredicateWrapper3.INSTANCE : new PredicateWrapper2(target);
   }

   @SuppressLint("MissingNullability")
   public static Predicate and(Predicate first, @SuppressLint("MissingNullability") Predicate second) {
      // Only second is null-checked here; first is passed on unchecked.
      Objects.requireNonNull(second);
      return new AndPredicate(first, second);
   }

   @SuppressLint("MissingNullability")
   public static Predicate or(Predicate first, @SuppressLint("MissingNullability") Predicate second) {
      Objects.requireNonNull(second);
      return new OrPredicate(first, second);
   }

   @SuppressLint("MissingNullability")
   public static <T> Predicate<T> negate(@SuppressLint("MissingNullability") Predicate<? super T> predicate) {
      Objects.requireNonNull(predicate);
      // Relies on Predicate's own negate. The cast back to Predicate<T> is unchecked.
      return (Predicate<T>) predicate.negate();
   }

   public static boolean testOr(Predicate first, Predicate second, Object value) {
      // Short-circuits, so second is never evaluated when first returns true.
      return first.test(value) || second.test(value);
   }

   public static boolean isNull(Object value) {
      return Objects.isNull(value);
   }

   @SuppressLint("MissingNullability")
   public static Predicate not(Predicate predicate) {
      return new PredicateWrapper(predicate);
   }

   public static boolean testAnd(Predicate first, Predicate second, Object value) {
      // Short-circuits, so second is never evaluated when first returns false.
      return first.test(value) && second.test(value);
   }

   public static boolean isEqual(Object target, Object value) {
      // The target must be non-null, because the comparison calls the target's equals.
      return target.equals(value);
   }

   public static boolean testNot(Predicate predicate, Object value) {
      return !predicate.test(value);
   }
}
