package com.dalveren.react_lib.core;

import org.junit.ComparisonFailure;
import org.junit.internal.ArrayComparisonFailure;

/**
 * Static assertion helpers. Every failure throws AssertionError or a subclass; nothing returns a
 * status.
 */
public class ObjectUtils2 {

    public static void fail(String message) {
        // A null message gives an AssertionError with no detail message, rather than the text
        // "null".
        if (message == null) {
            throw new AssertionError();
        }
        throw new AssertionError(message);
    }

    /**
     * Fails without a message.
     */
    public static void failNoMessage() {
        fail(null);
    }

    /**
     * Asserts that a condition is true. If it isn't it throws an
     * {@link AssertionError} with the given message.
     */
    public static void assertTrue(String message, boolean condition) {
        if (!condition) {
            fail(message);
        }
    }

    /**
     * Asserts that a condition is true. If it isn't it throws an
     * {@link AssertionError} without a message.
     */
    public static void assertTrueNoMessage(boolean condition) {
        assertTrue(null, condition);
    }

    /**
     * Asserts that a condition is false. If it isn't it throws an
     * {@link AssertionError} with the given message.
     */
    public static void assertFalse(String message, boolean condition) {
        assertTrue(message, !condition);
    }

    /**
     * Asserts that a condition is false. If it isn't it throws an
     * {@link AssertionError} without a message.
     */
    public static void assertFalseNoMessage(boolean condition) {
        assertFalse(null, condition);
    }

    /**
     * Asserts that two objects are equal. If they are not an
     * {@link AssertionError} without a message is thrown.
     *
     * @param expected expected value
     * @param actual   the value to check against {@code expected}
     */
    public static void assertEqualsNoMessage(Object expected, Object actual) {
        assertEqualsObject(null, expected, actual);
    }

    /**
     * Asserts that two objects are equal. If they are not an
     * {@link AssertionError} is thrown with the given message.
     *
     * @param expected expected value
     * @param actual   the value to check against {@code expected}
     */
    public static void assertEqualsObject(String message, Object expected, Object actual) {
        // Two nulls are equal. A null expected against a non-null actual is not.
        if (equalsRegardingNull(expected, actual)) {
            return;
        }
        // Strings get a ComparisonFailure, a subclass of AssertionError that keeps both values.
        // Its message must not be null, so null becomes "".
        if (expected instanceof String && actual instanceof String) {
            String cleanMessage = message == null ? "" : message;
            throw new ComparisonFailure(cleanMessage, (String) expected, (String) actual);
        } else {
            failNotEquals(message, expected, actual);
        }
    }

    /**
     * Asserts that two object arrays are equal.
     *
     * @param expected the expected object array
     * @param actual   the object array to check against <code>expected[]</code>
     */
    public static void assertObjectArrayEquals(String message, Object[] expected, Object[] actual) throws ArrayComparisonFailure {
        assertArrayEquality(message, expected, actual);
    }

    /**
     * Asserts that two byte arrays are equal.
     *
     * @param expected the expected byte array
     * @param actual   the byte array to check against {@code expected[]}
     */
    public static void assertByteArrayEquals(String message, byte[] expected, byte[] actual) throws ArrayComparisonFailure {
        assertArrayEquality(message, expected, actual);
    }

    /**
     * Asserts that two short arrays are equal.
     *
     * @param expected the expected short array
     * @param actual   the short array to check against {@code expected[]}
     */
    public static void assertShortArrayEquals(String message, short[] expected, short[] actual) throws ArrayComparisonFailure {
        assertArrayEquality(message, expected, actual);
    }


    /**
     * Asserts that two boolean arrays are equal.
     *
     * @param message  the identifying message for the {@code AssertionError} (<code>null</code> okay)
     * @param expected boolean array with expected values.
     * @param actual   boolean array with actual values
     */
    public static void assertBooleanArrayEquals(String message, boolean[] expected, boolean[] actual) throws ArrayComparisonFailure {
        assertArrayEquality(message, expected, actual);
    }

    /**
     * Asserts that two char arrays are equal.
     *
     * @param expected the expected char array
     * @param actual   the char array to check against {@code expected[]}
     */
    public static void assertCharArrayEquals(String message, char[] expected, char[] actual) throws ArrayComparisonFailure {
        assertArrayEquality(message, expected, actual);
    }

    /**
     * Asserts that two long arrays are equal.
     *
     * @param expected the expected long array
     * @param actual   the long array to check against {@code expected[]}
     */
    public static void assertLongArrayEquals(String message, long[] expected, long[] actual) throws ArrayComparisonFailure {
        assertArrayEquality(message, expected, actual);
    }

    /**
     * Asserts that two double arrays are equal within the given delta.
     *
     * @param expected the expected double array
     * @param actual   the double array to check against {@code expected[]}
     */
    public static void assertDoubleArrayEquals(String message, double[] expected, double[] actual, double delta) throws ArrayComparisonFailure {
        // Element-wise comparison within delta. The other array helpers compare exactly.
        new NumericValueBinding(delta).assertEquals(message, expected, actual);
    }

    /**
     * Asserts that two int arrays are equal.
     *
     * @param message  the identifying message for the {@code AssertionError} (<code>null</code> okay)
     * @param expected int array with expected values.
     * @param actual   int array with actual values
     */
    public static void assertIntArrayEquals(String message, int[] expected, int[] actual) throws ArrayComparisonFailure {
        assertArrayEquality(message, expected, actual);
    }

    /**
     * Asserts that two float arrays are equal within the given delta.
     *
     * @param expected the expected float array
     * @param actual   the float array to check against {@code expected[]}
     */
    public static void assertFloatArrayEquals(String message, float[] expected, float[] actual, float delta) throws ArrayComparisonFailure {
        new NumericValueBinding(delta).assertEquals(message, expected, actual);
    }

    /**
     * Asserts that two arrays are equal.
     */
    public static void assertArrayEquality(String message, Object expected, Object actual) throws ArrayComparisonFailure {
        // Accepts any array type as Object. The typed overloads above only narrow what compiles.
        new ExactValueBinding().assertEquals(message, expected, actual);
    }

    /**
     * Asserts that two long values are equal. If they are not an {@link AssertionError} is thrown with the given message.
     */
    public static void assertLongEquals(String message, long expected, long actual) {
        // Compared as primitives. The values are boxed only to build the failure message.
        if (expected == actual) {
            return;
        }
        failNotEquals(message, expected, actual);
    }

    /**
     * Asserts that two long values are equal. If they are not,
     * an {@link AssertionError} is thrown.
     */
    public static void assertLongEqualsNoMessage(long expected, long actual) {
        assertLongEquals(null, expected, actual);
    }

    /**
     * Asserts that two longs are not equal. If they are, an {@link AssertionError} is thrown with the given message.
     */
    public static void assertLongNotEquals(String message, long unexpected, long actual) {
        if (unexpected != actual) {
            return;
        }
        failEqual(message, actual);
    }

    /**
     * Asserts that two longs are not equal. If they are, an {@link AssertionError} is thrown.
     */
    public static void assertLongNotEqualsNoMessage(long unexpected, long actual) {
        assertLongNotEquals(null, unexpected, actual);
    }

    /**
     * Asserts that two float values are equal within a positive delta. If they are not, an {@link AssertionError} is thrown with the given
     * message. If they are equal, then this method returns. NaNs are considered equal: assertFloatEquals(NaN, NaN) passes
     */
    public static void assertFloatEquals(String message, float expected, float actual, float delta) {
        if (!floatsDiffer(expected, actual, delta)) {
            return;
        }
        failNotEquals(message, expected, actual);
    }

    /**
     * Asserts that two float values are equal within a positive delta. If they are not, an {@link AssertionError} is thrown. If they are equal,
     * then this method returns. NaNs are considered equal: assertFloatEquals(NaN, NaN) passes
     */
    public static void assertFloatEqualsNoMessage(float expected, float actual, float delta) {
        assertFloatEquals(null, expected, actual, delta);
    }

    /**
     * Asserts that two float values are not equal within a positive delta. If they are, an {@link AssertionError} is thrown with the given
     * message. If they are not, then this method returns. NaNs are considered equivalent: assertFloatNotEquals(NaN, NaN) fails
     */
    public static void assertFloatNotEquals(String message, float unexpected, float actual, float delta) {
        // Fails when the values are within delta, and also when both are NaN.
        if (!floatsDiffer(unexpected, actual, delta)) {
            failEqual(message, actual);
        }
    }

    /**
     * True when the values are further apart than delta. Float.compare treats NaN as equal to NaN
     * and +0.0 as differing from -0.0; that zero pair then passes the delta test. For example, 1.0
     * and 1.05 with delta 0.1 do not differ.
     */
    public static boolean floatsDiffer(float expected, float actual, float delta) {
        if (Float.compare(expected, actual) == 0) {
            return false;
        }
        // Written as a negated <= so that a NaN difference, such as NaN against a number, counts
        // as differing. A negative delta makes every pair differ unless Float.compare already
        // matched.
        if (!(Math.abs(expected - actual) <= delta)) {
            return true;
        }
        return false;
    }

    /**
     * Asserts that two float values are not equal within a positive delta. If they are, an {@link AssertionError} is thrown. If they are not,
     * then this method returns. NaNs are considered equal: assertFloatNotEquals(NaN, NaN) fails
     */
    public static void assertFloatNotEqualsNoMessage(float unexpected, float actual, float delta) {
        assertFloatNotEquals(null, unexpected, actual, delta);
    }

    /**
     * Asserts that two double values are equal within a positive delta. If they are not, an {@link AssertionError} is thrown with the given
     * message. If they are equal, then this method returns. NaNs are considered equal: assertDoubleEquals(NaN, NaN) passes
     */
    public static void assertDoubleEquals(String message, double expected, double actual, double delta) {
        if (!doublesDiffer(expected, actual, delta)) {
            return;
        }
        failNotEquals(message, expected, actual);
    }

    /**
     * Asserts that two double values are equal within a positive delta. If they are not, an {@link AssertionError} is thrown. If they are equal,
     * then this method returns. NaNs are considered equal: assertDoubleEquals(NaN, NaN) passes
     */
    public static void assertDoubleEqualsNoMessage(double expected, double actual, double delta) {
        assertDoubleEquals(null, expected, actual, delta);
    }

    /**
     * Asserts that two double values are not equal within a positive delta. If they are, an {@link AssertionError} is thrown with the given
     * message. If they are not, then this method returns. NaNs are considered equal: assertDoubleNotEquals(NaN, NaN) fails
     */
    public static void assertDoubleNotEquals(String message, double unexpected, double actual, double delta) {
        if (!doublesDiffer(unexpected, actual, delta)) {
            failEqual(message, actual);
        }
    }

    /**
     * Same rules as floatsDiffer, applied to doubles.
     */
    public static boolean doublesDiffer(double expected, double actual, double delta) {
        if (Double.compare(expected, actual) == 0) {
            return false;
        }
        if (!(Math.abs(expected - actual) <= delta)) {
            return true;
        }
        return false;
    }

    /**
     * Asserts that two double values are not equal within a positive delta. If they are, an {@link AssertionError} is thrown. If they are not,
     * then this method returns. NaNs are considered equal: assertDoubleNotEquals(NaN, NaN) fails
     */
    public static void assertDoubleNotEqualsNoMessage(double unexpected, double actual, double delta) {
        assertDoubleNotEquals(null, unexpected, actual, delta);
    }

    /**
     * Asserts that two objects are not equal. If they are, an {@link AssertionError} is thrown with the given message.
     *
     * @param message  - the identifying message for the {@code AssertionError} (<code>null</code> okay)
     * @param expected expected value
     * @param actual   the value to check against {@code expected}
     * @see Object#equals(Object)
     */
    public static void assertNotEqualsObject(String message, Object expected, Object actual) {
        // Two nulls count as equal here, so assertNotEqualsObject(msg, null, null) fails.
        if (equalsRegardingNull(expected, actual)) {
            failEqual(message, actual);
        }
    }

    /**
     * Asserts that two objects are not equal. If they are, an {@link AssertionError} without a message is thrown.
     *
     * @param expected expected value
     * @param actual   the value to check against {@code expected}
     * @see Object#equals(Object)
     */
    public static void assertNotEqualsNoMessage(Object expected, Object actual) {
        assertNotEqualsObject(null, expected, actual);
    }

    /**
     * Asserts that an object isn't null. If it is an {@link AssertionError} is thrown with the given message.
     */
    public static void assertNotNull(String message, Object object) {
        assertTrue(message, object != null);
    }

    /**
     * Asserts that an object isn't null. If it is an {@link AssertionError} is thrown.
     */
    public static void assertNotNullNoMessage(Object object) {
        assertNotNull(null, object);
    }

    /**
     * Asserts that an object is null. If it isn't an {@link AssertionError} is thrown with the given message.
     */
    public static void assertNull(String message, Object object) {
        // Reference check only; equals is never called.
        if (object == null) {
            return;
        }
        failNotNull(message, object);
    }

    /**
     * Asserts that an object is null. If it is not, an {@link AssertionError} is thrown.
     */
    public static void assertNullNoMessage(Object object) {
        assertNull(null, object);
    }

    /**
     * Asserts that two objects refer to the same object. If they do not, an {@link AssertionError} is thrown with the given message.
     */
    public static void assertSame(String message, Object expected, Object actual) {
        // Reference identity only; two equal but distinct objects fail.
        if (expected == actual) {
            return;
        }
        failNotSameAs(message, expected, actual);
    }

    /**
     * Asserts that two objects refer to the same object. If they do not, an {@link AssertionError} is thrown.
     */
    public static void assertSameNoMessage(Object expected, Object actual) {
        assertSame(null, expected, actual);
    }

    /**
     * Asserts that two objects do not refer to the same object. If they do, an {@link AssertionError} is thrown with the given message.
     */
    public static void assertNotSame(String message, Object unexpected, Object actual) {
        // Two nulls are the same reference, so this fails for them.
        if (unexpected == actual) {
            failNotSame(message);
        }
    }

    /**
     * Asserts that two objects do not refer to the same object. If they do, an {@link AssertionError} is thrown.
     */
    public static void assertNotSameNoMessage(Object unexpected, Object actual) {
        assertNotSame(null, unexpected, actual);
    }

    /**
     * Asserts that two object arrays are equal.
     */
    public static void assertObjectArrayEqualsNoMessage(Object[] expected, Object[] actual) {
        assertObjectArrayEquals(null, expected, actual);
    }

    /**
     * Asserts that two int arrays are equal.
     */
    public static void assertIntArrayEqualsNoMessage(int[] expected, int[] actual) {
        assertIntArrayEquals(null, expected, actual);
    }

    /**
     * Asserts that two char arrays are equal.
     */
    public static void assertCharArrayEqualsNoMessage(char[] expected, char[] actual) {
        assertCharArrayEquals(null, expected, actual);
    }

    /**
     * Asserts that two short arrays are equal.
     */
    public static void assertShortArrayEqualsNoMessage(short[] expected, short[] actual) {
        assertShortArrayEquals(null, expected, actual);
    }

    /**
     * Asserts that two long arrays are equal.
     */
    public static void assertLongArrayEqualsNoMessage(long[] expected, long[] actual) {
        assertLongArrayEquals(null, expected, actual);
    }

    /**
     * Asserts that two double arrays are equal within the given delta.
     */
    public static void assertDoubleArrayEqualsNoMessage(double[] expected, double[] actual, double delta) {
        assertDoubleArrayEquals(null, expected, actual, delta);
    }

    /**
     * Asserts that two float arrays are equal within the given delta.
     */
    public static void assertFloatArrayEqualsNoMessage(float[] expected, float[] actual, float delta) {
        assertFloatArrayEquals(null, expected, actual, delta);
    }

    /**
     * Asserts that two byte arrays are equal.
     */
    public static void assertByteArrayEqualsNoMessage(byte[] expected, byte[] actual) {
        assertByteArrayEquals(null, expected, actual);
    }

    /**
     * Asserts that two boolean arrays are equal.
     */
    public static void assertBooleanArrayEqualsNoMessage(boolean[] expected, boolean[] actual) {
        assertBooleanArrayEquals(null, expected, actual);
    }

    /**
     * Null or empty gives "". Otherwise ": " is appended, so "id" becomes "id: ".
     */
    public static String messagePrefix(String message) {
        if (message == null || message.length() == 0) {
            return "";
        } else {
            return message + ": ";
        }
    }

    /**
     * getCanonicalName is null for anonymous and local classes, so their binary name is used
     * instead.
     */
    public static String classNameOf(Class<?> clazz) {
        String className = clazz.getCanonicalName();
        return className == null ? clazz.getName() : className;
    }

    /**
     * Asserts that a method throws a particular type of exception. If it doesn't, an {@link AssertionError} is thrown.
     *
     * @param expectedThrowable the expected type of exception
     * @return the expected throwable so further assertions can be made about it
     */
    public static <T extends Throwable> T assertThrowsNoMessage(Class<T> expectedThrowable, ThrowingRunnable2 runnable) {
        return assertThrows(null, expectedThrowable, runnable);
    }

    /**
     * Asserts that a method throws a particular type of exception. If it doesn't, an {@link AssertionError} is thrown.
     *
     * @param message           the identifying message for the {@link AssertionError} ({@code null} okay)
     * @param expectedThrowable the expected type of exception
     * @return the expected throwable so further assertions can be made about it
     */
    public static <T extends Throwable> T assertThrows(String message, Class<T> expectedThrowable, ThrowingRunnable2 runnable) {
        String prefix = messagePrefix(message);
        // Every Throwable is caught, including Errors. An AssertionError raised inside the
        // runnable therefore passes when AssertionError or a supertype is expected.
        try {
            runnable.run();
        } catch (Throwable actualThrown) {
            // Subclasses of the expected type also pass. The thrown instance is returned so
            // further assertions can be made about it.
            if (expectedThrowable.isInstance(actualThrown)) {
                @SuppressWarnings("unchecked")
                T retVal = (T) actualThrown;
                return retVal;
            } else {
                // a different throwable was thrown
                String expected = classNameOf(expectedThrowable);
                Class<?> actualThrowable = actualThrown.getClass();
                String actual = classNameOf(actualThrowable);
                // The names match but the Class objects differ, for example when loaded by
                // different class loaders. Identity hashes are appended so the message does not
                // read "expected X but was X".
                if (expected.equals(actual)) {
                    expected =
                        expected
                            + "@"
                            + Integer.toHexString(System.identityHashCode(expectedThrowable));
                    actual =
                        actual
                            + "@"
                            + Integer.toHexString(System.identityHashCode(actualThrowable));
                }
                String mismatchMessage = formatComparison(
                    "unexpected exception type thrown;", expected, actual);
                AssertionError assertionError = new AssertionError(prefix + mismatchMessage);
                // The actual throwable is kept as the cause so its stack trace stays visible.
                assertionError.initCause(actualThrown);
                throw assertionError;
            }
        }
        // no throwable was thrown
        String mismatchMessage =
            String.format(
                "expected %s to be thrown, but nothing was thrown", classNameOf(expectedThrowable));
        // Reached only when run() returned normally.
        throw new AssertionError(prefix + mismatchMessage);
    }

    /**
     * Null-safe for expected only. A non-null expected decides equality through its own equals.
     */
    public static boolean equalsRegardingNull(Object expected, Object actual) {
        if (expected == null) {
            return actual == null;
        }
        return equalsObjects(expected, actual);
    }

    public static void failEqual(String message, Object actual) {
        // A given message replaces this default text instead of being prefixed to it, followed by
        // ". ".
        String formatted = "Values should be different. ";
        if (message != null) {
            formatted = message + ". ";
        }
        formatted += "Actual: " + actual;
        fail(formatted);
    }

    public static void failNotEquals(String message, Object expected, Object actual) {
        fail(formatComparison(message, expected, actual));
    }

    public static boolean equalsObjects(Object o1, Object o2) {
        // Throws NullPointerException when o1 is null. Callers pass through equalsRegardingNull,
        // which handles that case first.
        return o1.equals(o2);
    }

    public static String formatComparison(String message, Object expected, Object actual) {
        String prettyMessage = "";
        if (message != null && !"".equals(message)) {
            prettyMessage = message + " ";
        }
        String expectedString = String.valueOf(expected);
        String actualString = String.valueOf(actual);
        // The printed forms match but the values do not, such as Integer 1 and Long 1. Class names
        // are added, giving "expected: java.lang.Integer<1> but was: java.lang.Long<1>".
        if (equalsRegardingNull(expectedString, actualString)) {
            return prettyMessage
                + "expected: "
                + describe(expected, expectedString)
                + " but was: "
                + describe(actual, actualString);
        } else {
            // For example, message "sum" with 3 and 4 gives "sum expected:<3> but was:<4>".
            return prettyMessage
                + "expected:<"
                + expectedString
                + "> but was:<"
                + actualString
                + ">";
        }
    }

    public static String describe(Object o, String printedVal) {
        String className;
        // A null value is labelled "null" instead of a class name.
        if (o == null) {
            className = "null";
        } else {
            className = o.getClass().getName();
        }
        return className
            + "<"
            + printedVal
            + ">";
    }

    public static void failNotNull(String message, Object actual) {
        String formatted = "";
        if (message != null) {
            formatted = message + " ";
        }
        // For example, message "x" with "a" gives "x expected null, but was:<a>".
        fail(formatted + "expected null, but was:<" + actual + ">");
    }

    public static void failNotSameAs(String message, Object expected, Object actual) {
        String formatted = "";
        if (message != null) {
            formatted = message + " ";
        }
        fail(formatted + "expected same:<" + expected + "> was not:<" + actual + ">");
    }

    public static void failNotSame(String message) {
        String formatted = "";
        if (message != null) {
            formatted = message + " ";
        }
        fail(formatted + "expected not same");
    }

    /**
     * Always fails: floating-point values must be compared with a delta.
     */
    @Deprecated
    public static void failUseDelta(String message, double expected, double actual) {
        // Ignores all of its arguments and always fails.
        fail("Use assertEquals(expected, actual, delta) to compare floating-point numbers");
    }

    /**
     * Asserts that two object arrays are equal.
     *
     * @deprecated use {@link #assertObjectArrayEquals(String, Object[], Object[])} instead
     */
    @Deprecated
    public static void assertObjectArrayEqualsDeprecated(String message, Object[] expected, Object[] actual) {
        assertObjectArrayEquals(message, expected, actual);
    }

    /**
     * Asserts that two object arrays are equal.
     *
     * @deprecated use {@link #assertObjectArrayEqualsNoMessage(Object[], Object[])} instead
     */
    @Deprecated
    public static void assertObjectArrayDeprecated(Object[] expected, Object[] actual) {
        assertObjectArrayEqualsNoMessage(expected, actual);
    }

    /**
     * Always fails: floating-point values must be compared with a delta.
     *
     * @deprecated use {@link #assertDoubleEqualsNoMessage(double, double, double)} instead
     */
    @Deprecated
    public static void assertDoubleDeprecated(double expected, double actual) {
        // Always fails. Doubles are only compared with a delta.
        failUseDelta(null, expected, actual);
    }

    /**
     * Asserts that {@code actual} satisfies the condition specified by {@code matcher}.
     */
    @Deprecated
    public static <T> void assertThat(T actual, Matcher2<? super T> matcher) {
        // The reason is empty, so the failure text comes only from the matcher.
        assertThat("", actual, matcher);
    }

    /**
     * Asserts that {@code actual} satisfies the condition specified by {@code matcher},
     * using {@code reason} as the failure message.
     */
    @Deprecated
    public static <T> void assertThat(String reason, T actual, Matcher2<? super T> matcher) {
        AssertionHelper.assertThat(reason, actual, matcher);
    }
}
