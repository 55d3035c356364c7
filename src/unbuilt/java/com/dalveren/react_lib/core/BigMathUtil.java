/*
 * Integer math on BigInteger: base-2 and base-10 logarithms, square roots, division, factorials
 * and binomial coefficients, each under a caller-chosen RoundingMode where one applies. Values
 * that fit a long go to LongMath's routines and tables; larger ones are handled here. log2Rounded
 * feeds sqrtFloor and the power-of-two helpers and seeds log10Rounded's estimate. sqrtFloor
 * refines a double-based guess from sqrtApprox, and factorial gathers long chunks that product
 * multiplies as a balanced tree. The log, root, factorial and binomial entry points check their
 * arguments through ArgChecks and MathChecks first.
 */
package com.dalveren.react_lib.core;

import com.google.common.math.LongMath;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

@BindingMarker
@CompatMarker(emulated = true)
public final class BigMathUtil {
    @TestingMarker
    public static final int SHIFT_LIMIT = 256;
    @TestingMarker
    public static final BigInteger SQRT2_BIG = new BigInteger("16a09e667f3bcc908b2fb1366ea957d3e3adec17512775099da2f590b0667322a", 16);
    /**
     * log10Rounded multiplies a base-2 log by LN_2 / LN_10 to estimate a base-10 log.
     */
    public static final double LN_10 = Math.log(10.0d);
    public static final double LN_2 = Math.log(2.0d);

    public static boolean isPowerOfTwo(BigInteger x) {
        ArgChecks.checkNotNull(x);
        // A positive value is a power of two exactly when its lowest set bit is also its highest.
        // 8 (1000) has both at bit 3; 12 (1100) does not.
        return x.signum() > 0 && x.getLowestSetBit() == x.bitLength() - 1;
    }

    public static int log2Rounded(BigInteger x, RoundingMode mode) {
        MathChecks.checkPositive("x", ArgChecks.checkNotNull(x));
        // For positive x, bitLength - 1 is the floor of log2. 12 has bitLength 4, giving 3; the
        // switch then adjusts this for the rounding mode.
        int logFloor = x.bitLength() - 1;
        switch (mode) {
            case UNNECESSARY:
                MathChecks.checkRoundingUnnecessary(isPowerOfTwo(x));
                break;
            case DOWN:
            case FLOOR:
                break;
            case UP:
            case CEILING:
                // Rounds up unless x is an exact power of two: 12 gives 3 + 1 = 4, while 8 stays
                // 3.
                logFloor += !isPowerOfTwo(x) ? 1 : 0;
                break;
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                // With logFloor below 256 the shift 256 - logFloor stays positive. SQRT2_BIG
                // shifted right by that amount is the cutoff: x above it rounds up to logFloor +
                // 1, and x at or below it stays at logFloor.
                if (logFloor < 256) {
                    BigInteger halfPower = SQRT2_BIG.shiftRight(256 - logFloor);
                    if (x.compareTo(halfPower) > 0) {
                        return logFloor + 1;
                    }
                    return logFloor;
                } else if (x.pow(2).bitLength() - 1 < (logFloor * 2) + 1) {
                    return logFloor;
                } else {
                    return logFloor + 1;
                }
            default:
                throw new AssertionError();
        }
        return logFloor;
    }

    @ProcessingMarker
    @KeepMarker
    public static BigInteger sqrtRounded(BigInteger x, RoundingMode mode) {
        MathChecks.checkNonNegativeBigInteger("x", x);
        // Values of at most 63 bits go straight to LongMath.sqrt with the same mode; the other
        // modes below start from the exact floor and adjust it by at most one.
        if (fitsLong(x)) {
            return BigInteger.valueOf(LongMath.sqrt(x.longValue(), mode));
        }
        BigInteger sqrtFloor = sqrtFloor(x);
        switch (mode) {
            case UNNECESSARY:
                MathChecks.checkRoundingUnnecessary(sqrtFloor.pow(2).equals(x));
                return sqrtFloor;
            case DOWN:
            case FLOOR:
                return sqrtFloor;
            case UP:
            case CEILING:
                int i = sqrtFloor.intValue();
                // Comparing low 32-bit products is a cheap filter. If i*i differs from x's low
                // int, sqrtFloor squared cannot equal x, so the exact BigInteger square is
                // computed only when they match. A root that is not exact rounds up.
                return (((i * i) == x.intValue() && sqrtFloor.pow(2).equals(x)) ? 1 : 0) != 0 ? sqrtFloor : sqrtFloor.add(BigInteger.ONE);
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                // With s = sqrtFloor, the true root exceeds s + 0.5 exactly when x > s*s + s, and
                // since x is an integer no tie can occur. For s = 3, x = 13 rounds up to 4 and x =
                // 12 stays at 3.
                return sqrtFloor.pow(2).add(sqrtFloor).compareTo(x) < 0 ? sqrtFloor.add(BigInteger.ONE) : sqrtFloor;
            default:
                throw new AssertionError();
        }
    }

    public static BigInteger binomial(int n, int k) {
        MathChecks.checkNonNegative("n", n);
        MathChecks.checkNonNegative("k", k);
        ArgChecks.checkArgument(k <= n, "k (%s) > n (%s)", k, n);
        // C(n, k) equals C(n, n - k), so k is cut to at most n/2 to shorten the loop: C(10, 8) is
        // computed as C(10, 2).
        if (k > n >> 1) {
            k = n - k;
        }
        // LongMath.binomial runs only when k indexes LongMath.biggestBinomials and n is at most
        // that entry; otherwise the BigInteger path below runs.
        if (k >= LongMath.biggestBinomials.length || n > LongMath.biggestBinomials[k]) {
            BigInteger accum = BigInteger.ONE;
            long numeratorAccum = (long) n;
            long denominatorAccum = 1;
            // bits is ceil(log2 n), an upper bound on each factor's size. numeratorBits2 adds it
            // once per factor so the long numerator stays under 63 bits. n = 100 gives bits 7, so
            // eight factors (under 2^56) are multiplied before a flush.
            int bits = LongMath.log2((long) n, RoundingMode.CEILING);
            int numeratorBits = bits;
            int i = 1;
            int numeratorBits2 = numeratorBits;
            while (i < k) {
                int p = n - i;
                int q = i + 1;
                numeratorBits2 += bits;
                if (numeratorBits2 >= 63) {
                    // The flush divides exactly: after factors 1..i are folded in, the accumulator
                    // equals C(n, i), an integer. The next term then restarts the long products
                    // with n - i over i + 1.
                    accum = accum.multiply(BigInteger.valueOf(numeratorAccum)).divide(BigInteger.valueOf(denominatorAccum));
                    numeratorAccum = (long) p;
                    denominatorAccum = (long) q;
                    numeratorBits2 = bits;
                } else {
                    numeratorAccum *= (long) p;
                    denominatorAccum *= (long) q;
                }
                i = q;
            }
            return accum.multiply(BigInteger.valueOf(numeratorAccum)).divide(BigInteger.valueOf(denominatorAccum));
        }
        return BigInteger.valueOf(LongMath.binomial(n, k));
    }

    @ProcessingMarker
    @KeepMarker
    public static BigInteger sqrtFloor(BigInteger x) {
        int log2 = log2Rounded(x, RoundingMode.FLOOR);
        // Below 2^1023, x lies within double range for sqrtApprox. Larger x is shifted right by an
        // even count, leaving about 53 bits, and the root is shifted back left by half that count.
        // For log2 = 1100 the value shifts right by 1048 and the root shifts back by 524.
        BigInteger sqrt0 = log2 < 1023 ? sqrtApprox(x) : sqrtApprox(x.shiftRight((log2 - 52) & -2)).shiftLeft((log2 - 52) >> 1);
        // One Newton step, (s + x / s) / 2 with flooring divisions; if the guess is unchanged it
        // is already the answer.
        BigInteger sqrt1 = sqrt0.add(x.divide(sqrt0)).shiftRight(1);
        if (sqrt0.equals(sqrt1)) {
            return sqrt0;
        }
        // Steps repeat while they still lower the guess; the first step that does not ends the
        // loop, and the last lowered guess is returned.
        do {
            sqrt0 = sqrt1;
            sqrt1 = sqrt0.add(x.divide(sqrt0)).shiftRight(1);
        } while (sqrt1.compareTo(sqrt0) < 0);
        return sqrt0;
    }

    @ProcessingMarker
    @KeepMarker
    public static BigInteger divideRounded(BigInteger p, BigInteger q, RoundingMode mode) {
        // Dividing at scale 0 under mode leaves a whole quotient, so toBigIntegerExact succeeds. 7
        // / 2 gives 3 with FLOOR and 4 with CEILING or HALF_UP. UNNECESSARY throws
        // ArithmeticException when q does not divide p, as does q = 0.
        return new BigDecimal(p).divide(new BigDecimal(q), 0, mode).toBigIntegerExact();
    }

    public static BigInteger factorial(int n) {
        MathChecks.checkNonNegative("n", n);
        if (n < LongMath.factorials.length) {
            return BigInteger.valueOf(LongMath.factorials[n]);
        }
        // Capacity guess for the list of long-sized chunks: about n * ceil(log2 n) bits spread
        // over 64-bit longs.
        int approxSize = IntRounding.divide(IntRounding.log2(n, RoundingMode.CEILING) * n, 64, RoundingMode.CEILING);
        ArrayList<BigInteger> bignums = new ArrayList<>(approxSize);
        int startingNumber = LongMath.factorials.length;
        long m = LongMath.factorials[startingNumber - 1];
        // Factors of two are stripped from every multiplicand and counted in shift, which keeps
        // the chunks odd and shorter; one shiftLeft at the end puts them back.
        int shift = Long.numberOfTrailingZeros(m);
        long m2 = m >> shift;
        int qi = LongMath.log2(m2, RoundingMode.FLOOR) + 1;
        // bitsToShiftLeft bounds the bit length of num. It grows by one whenever num has the bit
        // held in product set, and product then moves one bit higher.
        int bitsToShiftLeft = LongMath.log2((long) startingNumber, RoundingMode.FLOOR) + 1;
        int product = 1 << (bitsToShiftLeft - 1);
        long num = (long) startingNumber;
        long m3 = m2;
        int qi2 = qi;
        while (num <= ((long) n)) {
            if ((((long) product) & num) != 0) {
                bitsToShiftLeft++;
                product <<= 1;
            }
            int j = Long.numberOfTrailingZeros(num);
            long normalizedNum = num >> j;
            shift += j;
            // flush the running product before it would overflow a long
            if (bitsToShiftLeft - j + qi2 >= 64) {
                bignums.add(BigInteger.valueOf(m3));
                m3 = 1;
            }
            m3 *= normalizedNum;
            // qi2 holds the bit length of the running chunk m3, which the overflow check uses on
            // the next number.
            qi2 = LongMath.log2(m3, RoundingMode.FLOOR) + 1;
            num += 1;
        }
        if (m3 > 1) {
            bignums.add(BigInteger.valueOf(m3));
        }
        // Multiplies the odd chunks as a balanced tree, then restores the stripped powers of two.
        return product(bignums).shiftLeft(shift);
    }

    public static BigInteger productRange(List<BigInteger> bignums, int start, int end) {
        int diff = end - start;
        // Ranges of up to three elements are multiplied directly; an empty range yields ONE, so an
        // empty list's product is ONE.
        if (diff <= 3) {
            if (diff == 0) {
                return BigInteger.ONE;
            }
            if (diff == 1) {
                return bignums.get(start);
            }
            if (diff == 2) {
                return bignums.get(start).multiply(bignums.get(start + 1));
            }
            return bignums.get(start).multiply(bignums.get(start + 1)).multiply(bignums.get(start + 2));
        }
        // Splitting at the midpoint multiplies operands of similar size instead of one
        // ever-growing product, and >>> keeps the midpoint right even if end + start overflows
        // int. Ten elements split into [0,5) and [5,10).
        int m = (end + start) >>> 1;
        return productRange(bignums, start, m).multiply(productRange(bignums, m, end));
    }

    @ProcessingMarker
    @KeepMarker
    public static int log10Rounded(BigInteger x, RoundingMode mode) {
        MathChecks.checkPositive("x", x);
        if (fitsLong(x)) {
            return LongMath.log10(x.longValue(), mode);
        }
        // Estimates floor(log10 x) as floor(log2 x) times ln 2 / ln 10; the loops below correct it
        // until 10^approxLog10 <= x < 10^(approxLog10 + 1).
        int approxLog10 = (int) (((double) log2Rounded(x, RoundingMode.FLOOR)) * LN_2 / LN_10);
        BigInteger approxPow = BigInteger.TEN.pow(approxLog10);
        int approxCmp = approxPow.compareTo(x);
        if (approxCmp > 0) {
            do {
                approxLog10--;
                approxPow = approxPow.divide(BigInteger.TEN);
                approxCmp = approxPow.compareTo(x);
            } while (approxCmp > 0);
        } else {
            // If the estimate is low or exact, step up while the next power of ten is still at
            // most x, carrying its comparison into approxCmp.
            BigInteger nextPow = BigInteger.TEN.multiply(approxPow);
            int nextCmp = nextPow.compareTo(x);
            while (nextCmp <= 0) {
                approxLog10++;
                approxPow = nextPow;
                nextPow = BigInteger.TEN.multiply(approxPow);
                approxCmp = nextCmp;
                nextCmp = nextPow.compareTo(x);
            }
        }
        switch (mode) {
            case UNNECESSARY:
                MathChecks.checkRoundingUnnecessary(approxCmp == 0);
                return approxLog10;
            case DOWN:
            case FLOOR:
                return approxLog10;
            case UP:
            case CEILING:
                // Adds one unless x is exactly 10^approxLog10: x = 10^20 stays 20, and 10^20 + 1
                // gives 21.
                return !approxPow.equals(x) ? approxLog10 + 1 : approxLog10;
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                // Rounds up when x > 10^(approxLog10 + 0.5), tested without roots as x^2 > 10^(2 *
                // approxLog10) * 10.
                return x.pow(2).compareTo(approxPow.pow(2).multiply(BigInteger.TEN)) > 0 ? approxLog10 + 1 : approxLog10;
            default:
                throw new AssertionError();
        }
    }

    public static BigInteger floorPowerOfTwo(BigInteger x) {
        // Sets the single bit at floor(log2 x), so 12 gives 8; x must be positive because
        // log2Rounded checks it.
        return BigInteger.ZERO.setBit(log2Rounded(x, RoundingMode.FLOOR));
    }

    public static BigInteger product(List<BigInteger> bignums) {
        return productRange(bignums, 0, bignums.size());
    }

    @ProcessingMarker
    @KeepMarker
    public static double toDoubleRounded(BigInteger x, RoundingMode mode) {
        // Delegates to the roundToDouble that BigIntegerDoubleAdapter inherits from DoubleRounder.
        return BigIntegerDoubleAdapter.INSTANCE.roundToDouble(x, mode);
    }

    @ProcessingMarker
    @KeepMarker
    public static BigInteger sqrtApprox(BigInteger x) {
        // Square root through a double, rounded HALF_EVEN to a BigInteger; it is only an
        // approximation, which sqrtFloor refines with Newton steps.
        return DoubleRounding.roundToBigInteger(Math.sqrt(MathUtils2.toDouble(x)), RoundingMode.HALF_EVEN);
    }

    public static BigInteger ceilingPowerOfTwo(BigInteger x) {
        // Smallest power of two at least x: 12 gives 16, and 8 stays 8.
        return BigInteger.ZERO.setBit(log2Rounded(x, RoundingMode.CEILING));
    }

    @ProcessingMarker
    @KeepMarker
    public static boolean fitsLong(BigInteger x) {
        // bitLength excludes the sign, so 63 or fewer bits covers every long from Long.MIN_VALUE
        // to Long.MAX_VALUE, while 2^63 has 64 bits.
        return x.bitLength() <= 63;
    }

    @ProcessingMarker
    @KeepMarker
    public static class BigIntegerDoubleAdapter extends DoubleRounder<BigInteger> {
        public static final BigIntegerDoubleAdapter INSTANCE = new BigIntegerDoubleAdapter();

        @Override
        public BigInteger subtract(BigInteger a, BigInteger b) {
            return a.subtract(b);
        }

        @Override
        public double toDouble(BigInteger val) {
            return MathUtils2.toDouble(val);
        }

        @Override
        public int signum(BigInteger val) {
            return val.signum();
        }

        @Override
        public BigInteger roundToBigInteger(double d, RoundingMode mode) {
            return DoubleRounding.roundToBigInteger(d, mode);
        }
    }
}
