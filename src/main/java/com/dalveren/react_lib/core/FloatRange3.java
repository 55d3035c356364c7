/*
 * A half-open float range that includes start and excludes endExclusive, implementing Kotlin's
 * OpenEndRange. Any range whose start is not below endExclusive counts as empty, and all empty
 * ranges are equal and hash to -1, so 2..<1 equals 5..<5.
 */
package com.dalveren.react_lib.core;

import org.jetbrains.annotations.NotNull;

public final class FloatRange3 implements kotlin.ranges.OpenEndRange {
   public final float start;
   public final float endExclusive;

   public FloatRange3(float start, float endExclusive) {
      this.start = start;
      this.endExclusive = endExclusive;
   }

   @Override
   public boolean equals(@Nullable2 Object other) {
      if (other instanceof FloatRange3) {
         FloatRange3 that = (FloatRange3) other;
         if (isEmpty() && that.isEmpty()) {
            return true;
         }
         if (start == that.start && endExclusive == that.endExclusive) {
            return true;
         }
      }
      return false;
   }

   @Override
   public boolean contains(Comparable value) {
      // Accepts any Number and tests its float value, so an Integer 3 is contained in 1..<4.
      return contains(((Number) value).floatValue());
   }

   @Override
   public int hashCode() {
      return isEmpty() ? -1 : Float.floatToIntBits(start) * 31 + Float.floatToIntBits(endExclusive);
   }

   @Override
   public boolean isEmpty() {
      // Written as a negated less-than, so a NaN bound also makes the range empty.
      return !(start < endExclusive);
   }

   @Override
   @NotNull
   public String toString() {
      return start + "..<" + endExclusive;
   }

   public boolean contains(float value) {
      return value >= start && value < endExclusive;
   }

   @Override
   @NotNull
   public Float getEndExclusive() {
      return endExclusive;
   }

   @Override
   @NotNull
   public Float getStart() {
      return start;
   }

   public final boolean lessThanOrEquals(float a, float b) {
      return a <= b;
   }
}
