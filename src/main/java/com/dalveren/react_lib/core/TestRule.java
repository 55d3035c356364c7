/*
 * Wraps a ThrowingRunnable test body, given its JUnit Description, and returns the runnable to run
 * in its place.
 */
package com.dalveren.react_lib.core;

import org.junit.runner.Description;

public interface TestRule {
    ThrowingRunnable apply(ThrowingRunnable statement, Description description);
}
