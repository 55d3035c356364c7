/*
 * Static math helpers over double, float, int and long. Most delegate to java.lang.Math, with
 * float versions computing in double and narrowing the result. truncate, the rounding functions
 * and log with a base add their own NaN, infinity and range checks, and asinh, atanh and acosh
 * pick between short series near zero, the exact logarithmic formula and large-argument shortcuts,
 * using thresholds from MathConstants. The trailing empty methods only carry annotations.
 */
package com.dalveren.react_lib.core;

public class MathFunctionsKt__MathKt extends MathFunctionsKt__MathJVMKt {
   @SinceVersion(version = "1.2")
   public static final double truncate(double $this$truncate) {
      return !Double.isNaN($this$truncate) && !Double.isInfinite($this$truncate) ? ($this$truncate > (double)0.0F ? Math.floor($this$truncate) : Math.ceil($this$truncate)) : $this$truncate;
   }

   /**
    * Same rule for float, floored or ceiled in double and then narrowed; -0.5f ceils to -0.0f.
    */
   @SinceVersion(version = "1.2")
   public static final float truncate(float $this$truncate) {
      return !Float.isNaN($this$truncate) && !Float.isInfinite($this$truncate) ? (float)($this$truncate > 0.0F ? Math.floor($this$truncate) : Math.ceil($this$truncate)) : $this$truncate;
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final double log10(double x) {
      return Math.log10(x);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final float log10(float x) {
      return (float)Math.log10(x);
   }

   /**
    * NaN throws; values beyond the int range clamp to Integer.MAX_VALUE or MIN_VALUE, e.g. 3e9
    * gives MAX_VALUE, and the rest go through Math.round, which rounds halves up, so 2.5 gives 3
    * and -2.5 gives -2.
    */
   @SinceVersion(version = "1.2")
   public static final int roundToInt(double $this$roundToInt) {
      if (Double.isNaN($this$roundToInt)) {
         throw new IllegalArgumentException("Cannot round NaN value.");
      } else {
         return $this$roundToInt > 2.147483647E9 ? Integer.MAX_VALUE : (
              $this$roundToInt < -2.147483648E9 ? Integer.MIN_VALUE : (int)Math.round($this$roundToInt)
         );
      }
   }

   /**
    * Math.round(float) already returns an int and saturates at the int range, so only NaN needs a
    * check.
    */
   @SinceVersion(version = "1.2")
   public static final int roundToInt(float $this$roundToInt) {
      if (Float.isNaN($this$roundToInt)) {
         throw new IllegalArgumentException("Cannot round NaN value.");
      } else {
         return Math.round($this$roundToInt);
      }
   }

   /**
    * Math.round(double) saturates at the long range, so 1e30 gives Long.MAX_VALUE.
    */
   @SinceVersion(version = "1.2")
   public static final long roundToLong(double $this$roundToLong) {
      if (Double.isNaN($this$roundToLong)) {
         throw new IllegalArgumentException("Cannot round NaN value.");
      } else {
         return Math.round($this$roundToLong);
      }
   }

   /**
    * Widening float to double is exact, so this rounds the same value, NaN check included.
    */
   @SinceVersion(version = "1.2")
   public static final long roundToLong(float $this$roundToLong) {
      return roundToLong((double)($this$roundToLong));
   }

   /**
    * Unlike pow(x, 1.0/3), the cube root is defined for negatives: -8.0 gives -2.0.
    */
   @InlineFunction
   @SinceVersion(version = "1.8")
   @OptInMarker(
      markerClass = kotlin.a.class
   )
   public static final double cbrt(double x) {
      return Math.cbrt(x);
   }

   @InlineFunction
   @SinceVersion(version = "1.8")
   @OptInMarker(
      markerClass = kotlin.a.class
   )
   public static final float cbrt(float x) {
      return (float)Math.cbrt(x);
   }

   @SinceVersion(version = "1.2")
   public static final double asinh(double $this$asinh) {
      double x;
      // Positive inputs at or above FOURTH_ROOT_EPSILON use the exact ln(x + sqrt(x² + 1)) in the
      // middle range, and above INV_FOURTH_ROOT_EPSILON forms without x²: ln(2x + 1/(2x)), then
      // ln(x) + LN_2 past INV_SQRT_EPSILON.
      if ($this$asinh >= MathConstants.FOURTH_ROOT_EPSILON) {
         if ($this$asinh > MathConstants.INV_FOURTH_ROOT_EPSILON) {
            if ($this$asinh > MathConstants.INV_SQRT_EPSILON) {
               x = Math.log($this$asinh) + MathConstants.LN_2;
            } else {
               x = Math.log(2 * $this$asinh + (double)1 / ((double)2 * $this$asinh));
            }
         } else {
            x = Math.log($this$asinh + Math.sqrt($this$asinh * $this$asinh + (double)1));
         }
      } else if ($this$asinh <= -MathConstants.FOURTH_ROOT_EPSILON) {
         // asinh is odd, so negatives recurse once on the positive value.
         x = -asinh(-$this$asinh);
      } else if (Math.abs($this$asinh) >= MathConstants.SQRT_EPSILON) {
         // Between SQRT_EPSILON and FOURTH_ROOT_EPSILON in magnitude, the cubic series x - x³/6 is
         // used.
         x = $this$asinh - $this$asinh * $this$asinh * $this$asinh / (double)6;
      } else {
         // Tiny inputs return x itself; NaN also lands here because every comparison above is
         // false.
         x = $this$asinh;
      }

      return x;
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final float asinh(float $this$asinh) {
      return (float)asinh((double)$this$asinh);
   }

   /**
    * Below FOURTH_ROOT_EPSILON in magnitude uses x + x³/3, or x alone under SQRT_EPSILON;
    * otherwise half of ln((1+x)/(1-x)), so 0.5 gives ln 3 / 2 ≈ 0.549, 1 gives Infinity, -1 gives
    * -Infinity, values past 1 give NaN from the log of a negative, and NaN stays NaN.
    */
   @SinceVersion(version = "1.2")
   public static final double atanh(double $this$atanh) {
      return Math.abs($this$atanh) < MathConstants.FOURTH_ROOT_EPSILON ? (
              Math.abs($this$atanh) > MathConstants.SQRT_EPSILON ? $this$atanh + $this$atanh * $this$atanh * $this$atanh / (double)3 : $this$atanh
            )
            : Math.log(((double)1 + $this$atanh) / ((double)1 - $this$atanh)) / (double)2;
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final float atanh(float $this$atanh) {
      return (float)atanh((double)$this$atanh);
   }

   /**
    * Inputs below 1 give NaN; above INV_SQRT_EPSILON, ln(x) + LN_2 avoids x²; from 1 +
    * FOURTH_ROOT_EPSILON up, the exact ln(x + sqrt(x² - 1)); nearer 1, a series in s = sqrt(x -
    * 1), so 1.0 gives 0.
    */
   @SinceVersion(version = "1.2")
   public static final double acosh(double $this$acosh) {
      double x;
      if ($this$acosh < (double)1) {
         x = Double.NaN;
      } else if ($this$acosh > MathConstants.INV_SQRT_EPSILON) {
         x = Math.log($this$acosh) + MathConstants.LN_2;
      } else if ($this$acosh - (double)1 >= MathConstants.FOURTH_ROOT_EPSILON) {
         x = Math.log($this$acosh + Math.sqrt($this$acosh * $this$acosh - (double)1));
      } else {
         // Near 1 the result is sqrt(2)·(s - s³/12); the cubic term is skipped under SQRT_EPSILON,
         // and NaN input reaches here and yields NaN.
         double s = Math.sqrt($this$acosh - (double)1);
         double m = s;
         if (s >= MathConstants.SQRT_EPSILON) {
            m = s - s * s * s / (double)12;
         }

         x = m * Math.sqrt((double)2);
      }

      return x;
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final float acosh(float $this$acosh) {
      return (float)acosh((double)$this$acosh);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final double floor(double $this$floor) {
      return Math.floor($this$floor);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final float floor(float $this$floor) {
      return (float)Math.floor($this$floor);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final double ceil(double $this$ceil) {
      return Math.ceil($this$ceil);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final float ceil(float $this$ceil) {
      return (float)Math.ceil($this$ceil);
   }

   /**
    * Rounds halves to the even neighbor via Math.rint, so 2.5 gives 2.0 and 3.5 gives 4.0, unlike
    * roundToInt and roundToLong.
    */
   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final double round(double $this$round) {
      return Math.rint($this$round);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final float round(float $this$round) {
      return (float)Math.rint($this$round);
   }

   /**
    * The base must be positive and not 1, otherwise the result is NaN, a NaN base included; e.g.
    * log(8.0, 2.0) divides ln 8 by ln 2 for about 3.0.
    */
   @SinceVersion(version = "1.2")
   public static final double log(double $this$log, double base) {
      double result;
      if (base > (double)0.0F && base != (double)1.0F) {
         result = Math.log($this$log) / Math.log(base);
      } else {
         result = Double.NaN;
      }

      return result;
   }

   /**
    * Same rule with the test inverted; a NaN base passes it, but the log of NaN still makes the
    * result NaN.
    */
   @SinceVersion(version = "1.2")
   public static final float log(float $this$log, float base) {
      float result;
      if (base <= 0.0F || base == 1.0F) {
         result = Float.NaN;
      } else {
         result = (float)(Math.log($this$log) / Math.log(base));
      }

      return result;
   }

   /**
    * Divides the natural log by MathConstants.LN_2, so log2(8.0) is about 3.0.
    */
   @SinceVersion(version = "1.2")
   public static final double log2(double x) {
      return Math.log(x) / MathConstants.LN_2;
   }

   @SinceVersion(version = "1.2")
   public static final float log2(float x) {
      return (float)(Math.log(x) / MathConstants.LN_2);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final double ln(double x) {
      return Math.log(x);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final float ln(float x) {
      return (float)Math.log(x);
   }

   /**
    * Math.log1p keeps precision for x near zero, where ln(1 + x) would lose it; -1 gives
    * -Infinity.
    */
   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final double ln1p(double x) {
      return Math.log1p(x);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final float ln1p(float x) {
      return (float)Math.log1p(x);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final double exp(double x) {
      return Math.exp(x);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final float exp(float x) {
      return (float)Math.exp(x);
   }

   /**
    * Math.expm1 keeps precision for x near zero, where exp(x) - 1 would cancel.
    */
   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final double expm1(double x) {
      return Math.expm1(x);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final float expm1(float x) {
      return (float)Math.expm1(x);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final double pow(double $this$pow, double x) {
      return Math.pow($this$pow, x);
   }

   /**
    * The int exponent is widened to double; pow(2.0, -1) gives 0.5.
    */
   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final double pow(double $this$pow, int n) {
      return Math.pow($this$pow, n);
   }

   /**
    * Computed in double and narrowed, so results above Float.MAX_VALUE become Infinity.
    */
   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final float pow(float $this$pow, float x) {
      return (float)Math.pow($this$pow, x);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final float pow(float $this$pow, int n) {
      return (float)Math.pow($this$pow, n);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final double sqrt(double x) {
      return Math.sqrt(x);
   }

   /**
    * A negative input gives NaN.
    */
   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final float sqrt(float x) {
      return (float)Math.sqrt(x);
   }

   /**
    * Math.hypot avoids overflow of the intermediate squares; hypot(3.0, 4.0) gives 5.0.
    */
   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final double hypot(double x, double y) {
      return Math.hypot(x, y);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final float hypot(float x, float y) {
      return (float)Math.hypot(x, y);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final double sin(double x) {
      return Math.sin(x);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final float sin(float x) {
      return (float)Math.sin(x);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final double cos(double x) {
      return Math.cos(x);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final float cos(float x) {
      return (float)Math.cos(x);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final double tan(double x) {
      return Math.tan(x);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final float tan(float x) {
      return (float)Math.tan(x);
   }

   /**
    * Inputs outside [-1, 1] give NaN; acos below behaves the same.
    */
   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final double asin(double x) {
      return Math.asin(x);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final float asin(float x) {
      return (float)Math.asin(x);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final double acos(double x) {
      return Math.acos(x);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final float acos(float x) {
      return (float)Math.acos(x);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final double atan(double x) {
      return Math.atan(x);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final float atan(float x) {
      return (float)Math.atan(x);
   }

   /**
    * Takes y before x and uses both signs to pick the quadrant: atan2(1.0, -1.0) gives 3π/4.
    */
   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final double atan2(double y, double x) {
      return Math.atan2(y, x);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final float atan2(float y, float x) {
      return (float)Math.atan2(y, x);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final double sinh(double x) {
      return Math.sinh(x);
   }

   /**
    * Narrowing overflows sooner than the double version: sinh(100f) is about 1.3e43 in double,
    * past Float.MAX_VALUE, so the result is Infinity.
    */
   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final float sinh(float x) {
      return (float)Math.sinh(x);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final double cosh(double x) {
      return Math.cosh(x);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final float cosh(float x) {
      return (float)Math.cosh(x);
   }

   /**
    * Stays within [-1, 1], so large inputs give ±1.0 rather than overflow.
    */
   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final double tanh(double x) {
      return Math.tanh(x);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final float tanh(float x) {
      return (float)Math.tanh(x);
   }

   /**
    * Rounds the quotient to the nearest integer, unlike %: IEEErem(5.0, 3.0) gives -1.0 where 5.0
    * % 3.0 gives 2.0.
    */
   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final double IEEErem(double $this$IEEErem, double divisor) {
      return Math.IEEEremainder($this$IEEErem, divisor);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final float IEEErem(float $this$IEEErem, float divisor) {
      return (float)Math.IEEEremainder($this$IEEErem, divisor);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final double abs(double x) {
      return Math.abs(x);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final float abs(float x) {
      return Math.abs(x);
   }

   /**
    * Math.abs overflows for Integer.MIN_VALUE and returns it unchanged; the long version does the
    * same for Long.MIN_VALUE.
    */
   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final int abs(int n) {
      return Math.abs(n);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final long abs(long n) {
      return Math.abs(n);
   }

   /**
    * Returns -1.0, 1.0, or the input itself for ±0.0 and NaN.
    */
   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final double sign(double x) {
      return Math.signum(x);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final float sign(float x) {
      return Math.signum(x);
   }

   /**
    * A NaN operand gives NaN, and -0.0 counts as less than 0.0; the float form follows the same
    * rules.
    */
   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final double min(double a, double b) {
      return Math.min(a, b);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final float min(float a, float b) {
      return Math.min(a, b);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final int min(int a, int b) {
      return Math.min(a, b);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final long min(long a, long b) {
      return Math.min(a, b);
   }

   /**
    * Mirror of min: NaN wins, and 0.0 counts as greater than -0.0.
    */
   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final double max(double a, double b) {
      return Math.max(a, b);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final float max(float a, float b) {
      return Math.max(a, b);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final int max(int a, int b) {
      return Math.max(a, b);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final long max(long a, long b) {
      return Math.max(a, b);
   }

   /**
    * Takes only the sign bit of sign, so withSign(3.0, -0.0) gives -3.0.
    */
   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final double withSign(double $this$withSign, double sign) {
      return Math.copySign($this$withSign, sign);
   }

   /**
    * The int sign is widened to double, so 0 counts as positive and -5 as negative.
    */
   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final double withSign(double $this$withSign, int sign) {
      return Math.copySign($this$withSign, sign);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final float withSign(float $this$withSign, float sign) {
      return Math.copySign($this$withSign, sign);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final float withSign(float $this$withSign, int sign) {
      return Math.copySign($this$withSign, sign);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final double nextUp(double $this$nextUp) {
      return Math.nextUp($this$nextUp);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final float nextUp(float $this$nextUp) {
      return Math.nextUp($this$nextUp);
   }

   /**
    * Steps one representable value toward negative infinity; the float form takes a double
    * direction and still returns the adjacent float.
    */
   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final double nextDown(double $this$nextDown) {
      return Math.nextAfter($this$nextDown, Double.NEGATIVE_INFINITY);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final float nextDown(float $this$nextDown) {
      return Math.nextAfter($this$nextDown, Double.NEGATIVE_INFINITY);
   }

   /**
    * If the two arguments are equal, to is returned; the float form widens to to double for the
    * direction.
    */
   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final double nextTowards(double $this$nextTowards, double to) {
      return Math.nextAfter($this$nextTowards, to);
   }

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static final float nextTowards(float $this$nextTowards, float to) {
      return Math.nextAfter($this$nextTowards, to);
   }

   /**
    * Property-style duplicates of abs follow, with the same edge cases.
    */
   public static final double getAbsoluteValue(double $this$absoluteValue) {
      return Math.abs($this$absoluteValue);
   }

   public static final float getAbsoluteValue(float $this$absoluteValue) {
      return Math.abs($this$absoluteValue);
   }

   public static final int getAbsoluteValue(int $this$absoluteValue) {
      return Math.abs($this$absoluteValue);
   }

   public static final long getAbsoluteValue(long $this$absoluteValue) {
      return Math.abs($this$absoluteValue);
   }

   public static final double getSign(double $this$sign) {
      return Math.signum($this$sign);
   }

   public static final float getSign(float $this$sign) {
      return Math.signum($this$sign);
   }

   /**
    * Compares with zero instead of using signum, giving -1, 0 or 1; e.g. -42 gives -1. The long
    * form also returns an int.
    */
   public static final int getSign(int $this$sign) {
      return $this$sign < 0 ? -1 : ($this$sign > 0 ? 1 : 0);
   }

   public static final int getSign(long $this$sign) {
      return $this$sign < 0L ? -1 : ($this$sign > 0L ? 1 : 0);
   }

   /**
    * Gap to the next larger magnitude: 1.0 gives 2^-52, about 2.2e-16, and the float form gives
    * 2^-23 for 1.0f.
    */
   public static final double getUlp(double $this$ulp) {
      return Math.ulp($this$ulp);
   }

   public static final float getUlp(float $this$ulp) {
      return Math.ulp($this$ulp);
   }

   // Holders for the annotations of the property getters above
   @InlineFunction
   @SinceVersion(version = "1.2")
   public static void getAbsoluteValue$annotations(double $this$absoluteValue) {}

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static void getAbsoluteValue$annotations(float $this$absoluteValue) {}

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static void getAbsoluteValue$annotations(int $this$absoluteValue) {}

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static void getAbsoluteValue$annotations(long $this$absoluteValue) {}

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static void getSign$annotations(double $this$sign) {}

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static void getSign$annotations(float $this$sign) {}

   /**
    * Unlike the other holders, the int and long sign holders carry only SinceVersion.
    */
   @SinceVersion(version = "1.2")
   public static void getSign$annotations(int $this$sign) {}

   @SinceVersion(version = "1.2")
   public static void getSign$annotations(long $this$sign) {}

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static void getUlp$annotations(double $this$ulp) {}

   @InlineFunction
   @SinceVersion(version = "1.2")
   public static void getUlp$annotations(float $this$ulp) {}
}
