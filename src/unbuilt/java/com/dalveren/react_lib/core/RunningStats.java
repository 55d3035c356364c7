package com.dalveren.react_lib.core;

import com.google.common.math.Stats;
import com.google.common.primitives.Doubles;

import java.util.Iterator;

/**
 * All fields are public and updated without locking, so an instance must be confined to one thread
 * or guarded by the caller. sumOfSquaresOfDeltas follows Welford's running update.
 */
@BindingMarker
@ProcessingMarker
@KeepMarker
public final class RunningStats {
    public long count = 0;
    public double mean = 0.0;
    public double sumOfSquaresOfDeltas = 0.0;
    /**
     * These stay NaN while count is 0. The first add or merge assigns min and max directly,
     * because Math.min and Math.max return NaN whenever either argument is NaN.
     */
    public double min = Double.NaN;
    public double max = Double.NaN;

    /**
     * Returns the new value if meanA is finite; otherwise meanA, unless meanB is non-finite and
     * differs from it, in which case NaN.
     */
    public static double mergeMean(double meanA, double meanB) {
        if (Doubles.isFinite(meanA)) {
            return meanB;
        }

        if (Doubles.isFinite(meanB) || meanA == meanB) {
            return meanA;
        }

        return Double.NaN;
    }

    /**
     * Adds the given values to this set.
     */
    public void addValues(double... values) {
        for (double value : values) {
            add(value);
        }
    }

    /**
     * Adds the given values to this set.
     */
    public void addValues(int... values) {
        for (int value : values) {
            add(value);
        }
    }

    /**
     * Adds the given values to this set.
     */
    public void addValues(long... values) {
        for (long value : values) {
            add(value);
        }
    }

    /**
     * Returns the maximum value of the values added to this set. The count must be non-zero.
     */
    public double getMax() {
        ArgChecks.checkState(this.count != 0);
        return max;
    }

    /**
     * Returns the arithmetic mean of the values. The count must be non-zero.
     *
     * @return the arithmetic mean
     */
    public double getMean() {
        ArgChecks.checkState(this.count != 0);
        return mean;
    }

    /** Merges the given statistics into this instance. */
    public final void mergeFrom(
                                    long count, double mean, double sumOfSquaresOfDeltas, double min, double max) {
        // An empty instance copies the incoming values as they are, including a NaN sum of
        // squares.
        if (this.count == 0) {
            this.count = count;
            this.mean = mean;
            this.sumOfSquaresOfDeltas = sumOfSquaresOfDeltas;
            this.min = min;
            this.max = max;
        } else {
            // The count is added first so that this.count below is the merged total. For example,
            // count 2 mean 1 merged with count 2 mean 3 gives delta 2, a mean of 1 + 2*2/4 = 2,
            // and a sum of squares increased by the other's sum plus 2*(3-2)*2 = 4.
            this.count += count;
            if (Doubles.isFinite(this.mean) && Doubles.isFinite(mean)) {
                // Use a weighted average to avoid potential arithmetic overflow.
                // (Use "this.count" instead of "count" to improve numerical consistency.)
                double delta = mean - this.mean;
                this.mean += delta * count / this.count;
                this.sumOfSquaresOfDeltas +=
                        sumOfSquaresOfDeltas + delta * (mean - this.mean) * count;
            } else {
                this.mean = mergeMean(this.mean, mean);
                this.sumOfSquaresOfDeltas = Double.NaN;
            }

            // A NaN on either side makes min or max NaN.
            this.min = Math.min(this.min, min);
            this.max = Math.max(this.max, max);
        }
    }

    /**
     * Returns the minimum value of the values added to this set. The count must be non-zero.
     */
    public double getMin() {
        ArgChecks.checkState(this.count != 0);
        return min;
    }

    /** Adds the given value to the dataset. */
    public void add(double value) {
        // The first finite value leaves sumOfSquaresOfDeltas at 0, so one value has zero spread.
        if (this.count == 0) {
            this.count = 1;
            this.mean = value;
            this.min = value;
            this.max = value;
            if (!Doubles.isFinite(value)) {
                this.sumOfSquaresOfDeltas = Double.NaN;
            }
        } else {
            this.count++;
            if (Doubles.isFinite(value) && Doubles.isFinite(this.mean)) {
                // A Welford step, worked through: after {1, 3} the mean is 2 and the sum is 2.
                // Adding 5 gives delta 3, a mean of 3 and a sum of 2 + 3*(5-3) = 8.
                double delta = value - this.mean;
                this.mean += delta / this.count;
                this.sumOfSquaresOfDeltas += delta * (value - this.mean);
            } else {
                // After a non-finite value the mean stays non-finite, so every later add also
                // lands here and sumOfSquaresOfDeltas remains NaN.
                this.mean = mergeMean(this.mean, value);
                this.sumOfSquaresOfDeltas = Double.NaN;
            }
            this.min = Math.min(this.min, value);
            this.max = Math.max(this.max, value);
        }
    }

    /**
     * Adds the given statistics to the running statistics.
     */
    public void addStats(Stats values) {
        // Guava's Stats throws from mean(), min() and max() on an empty set, so empty input must
        // return before those calls.
        if (values.count() == 0) {
            return;
        }
        mergeFrom(values.count(), values.mean(), values.sumOfSquaresOfDeltas(), values.min(), values.max());
    }

    /**
     * Returns the (biased) population variance of the values. The count must be non-zero.
     *
     * <p>This is algorithmically equivalent to {@code getSumOfSquaresOfDeltas() / getCount()}.
     *
     */
    public final double getPopulationVariance() {
        ArgChecks.checkState(count != 0);
        if (Double.isNaN(sumOfSquaresOfDeltas)) {
            return Double.NaN;
        }
        // A single value has zero variance regardless of its size.
        if (count == 1) {
            return 0.0;
        }
        return MathUtils2.ensureNonNegative(sumOfSquaresOfDeltas) / count;
    }

    /**
     * Adds the data from another set of statistics to this instance. This is useful for computing the
     * statistics progressively: you can store intermediate values in a {@code
     * RunningStats} instance, and then merge those results into a {@code
     * RunningStats} that represents the entire dataset.
     */
    public void merge(RunningStats other) {
        // Returns early because getMean, getMin and getMax fail their count check on an empty
        // instance.
        if (other.getCount() == 0) {
            return;
        }
        mergeFrom(
                other.getCount(), other.getMean(), other.getSumOfSquaresOfDeltas(), other.getMin(), other.getMax());
    }

    public void addAll(Iterable<? extends Number> values) {
        for (Number value : values) {
            add(value.doubleValue());
        }
    }

    /**
     * Returns the population standard deviation of the values. The count must be non-zero.
     *
     * <p>This is algorithmically equivalent to {@code Math.sqrt(getPopulationVariance())}. The
     * value of a dataset with a single value is 0.
     */
    public final double getPopulationStandardDeviation() {
        return Math.sqrt(getPopulationVariance());
    }

    /** Returns the unbiased sample variance of the values. The count must be greater than one. */
    public final double getSampleVariance() {
        // Needs at least two values, since it divides by count - 1.
        ArgChecks.checkState(count > 1);
        if (Double.isNaN(sumOfSquaresOfDeltas)) {
            return Double.NaN;
        }
        return MathUtils2.ensureNonNegative(sumOfSquaresOfDeltas) / (count - 1);
    }

    public final double getSampleStandardDeviation() {
        return Math.sqrt(getSampleVariance());
    }

    public void addAll(Iterator<? extends Number> values) {
        while (values.hasNext()) {
            add(values.next().doubleValue());
        }
    }

    /**
     * Returns the number of values.
     */
    public long getCount() {
        return count;
    }

    /**
     * Returns a snapshot of the current statistics.
     */
    public Stats snapshot() {
        return new Stats(count, mean, sumOfSquaresOfDeltas, min, max);
    }

    /**
     * Returns the sum of the values, computed as the mean times the count.
     */
    public final double getSum() {
        // This is recomputed from the rounded mean, so it can differ slightly from the exact
        // running sum. It is 0 when empty.
        return mean * count;
    }

    /**
     * Returns the sum of squares of the deltas from the mean.
     *
     * <p>This is used in the computation of {@code getPopulationVariance()}, {@code
     * getPopulationStandardDeviation()}, {@code getSampleVariance()} and {@code
     * getSampleStandardDeviation()}.
     */
    public double getSumOfSquaresOfDeltas() {
        return sumOfSquaresOfDeltas;
    }
}
