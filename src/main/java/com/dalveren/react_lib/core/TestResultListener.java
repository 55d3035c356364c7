/*
 * Callback interface for JUnit test start, end, error and assertion failure events.
 */
package com.dalveren.react_lib.core;

import junit.framework.AssertionFailedError;
import junit.framework.Test;

public interface TestResultListener {
    void addError(Test test, Throwable error);

    void addFailure(Test test, AssertionFailedError error);

    void endTest(Test test);

    void startTest(Test test);
}
