package com.dalveren.react_lib.core;

import org.junit.runner.Description;

/** A rule (junit TestRule over the ThrowingRunnable statement copy): wraps a statement for one test. */
public interface TestStatementWrapper {
    ThrowingRunnable apply(ThrowingRunnable base, Description description);
}
