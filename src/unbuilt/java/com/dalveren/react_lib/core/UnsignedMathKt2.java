/*
 * Static helpers for addition and subtraction of int and long values. Each method forwards both
 * operands unchanged to the matching UnsignedOps method and returns that method's result.
 */
package com.dalveren.react_lib.core;

public final class UnsignedMathKt2 {
   /**
    * The annotations only mark how the method may be used; they do not change what it computes.
    */
   @InlineMarker
   @WasExperimentalMarker(
      markerClass = {kotlin.b.class}
   )
   @SinceVersion(
      version = "1.5"
   )
   public static final int plusUInt(int $this$plus, int other) {
      return UnsignedOps.uintPlus($this$plus, other);
   }

   @InlineMarker
   @WasExperimentalMarker(
      markerClass = {kotlin.b.class}
   )
   @SinceVersion(
      version = "1.5"
   )
   public static final long plusULong(long $this$plus, long other) {
      return UnsignedOps.ulongPlus($this$plus, other);
   }

   @InlineMarker
   @WasExperimentalMarker(
      markerClass = {kotlin.b.class}
   )
   @SinceVersion(
      version = "1.5"
   )
   public static final int minusUInt(int $this$minus, int other) {
      return UnsignedOps.uintMinus($this$minus, other);
   }

   @InlineMarker
   @WasExperimentalMarker(
      markerClass = {kotlin.b.class}
   )
   @SinceVersion(
      version = "1.5"
   )
   public static final long minusULong(long $this$minus, long other) {
      return UnsignedOps.ulongMinus($this$minus, other);
   }
}
