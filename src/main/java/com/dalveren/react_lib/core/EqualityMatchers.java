package com.dalveren.react_lib.core;

import org.hamcrest.Description;
import org.hamcrest.Factory;

import java.lang.reflect.Array;

/**
 * Utility classes which help with testing things that are equal.
 */
public class EqualityMatchers<T> extends BaseMatcher<T> {
    public final Object expected;

    public EqualityMatchers(T expected) {
        this.expected = expected;
    }

    @Override
    public boolean matches(Object actual) {
        return deepEquals(actual, expected);
    }

    @Override
    public void describeTo(Description description) {
        description.appendValue(expected);
    }

    /**
     * @return whether two objects are equal even if they are (multidimensional) arrays.
     */
    public static boolean deepEquals(Object actual, Object expected) {
        if (actual == null) {
            return expected == null;
        }
        // A non-array actual uses its own equals. An array with a null expected also lands here,
        // which gives false.
        if (expected == null || !isArray(actual)) {
            return actual.equals(expected);
        }
        // Array.get boxes primitives, so int[]{1} equals Integer[]{1} but not long[]{1L}.
        return isArray(expected) && arraysEqual(actual, expected);
    }

    public static boolean isArray(Object obj) {
        return obj.getClass().isArray();
    }

    public static boolean sameLength(Object actual, Object expected) {
        return Array.getLength(actual) == Array.getLength(expected);
    }

    public static boolean arrayElementsEqual(Object actual, Object expected) {
        // Lengths were already checked equal, so indexing expected stays in range.
        for (int i = 0; i < Array.getLength(actual); i++) {
            Object fromActual = Array.get(actual, i);
            Object fromExpected = Array.get(expected, i);
            if (!deepEquals(fromActual, fromExpected)) {
                return false;
            }
        }
        return true;
    }

    public static boolean arraysEqual(Object actual, Object expected) {
        // The length check must run first to keep arrayElementsEqual in bounds.
        return (sameLength(actual, expected) && arrayElementsEqual(actual, expected));
    }

    /**
     * Creates a matcher that matches when both operands are equal according to the equalTo
     * convention
     *
     * @param operand the expected value of matcher
     */
    @Factory
    public static <T> ObjectMatcher<T> arrayEqualTo(T operand) {
        return new EqualityMatchers<T>(operand);
    }

}
