/*
 * Wraps a JUnit test so fixture setup and teardown surround its run, and failures are reported to
 * the TestResult.
 */
package com.dalveren.react_lib.core;

import junit.extensions.TestDecorator;
import junit.framework.Protectable;
import junit.framework.TestResult;

import junit.framework.Test;

public class TestCaseRunner extends TestDecorator {

    public TestCaseRunner(Test test) {
        super(test);
    }

    @Override
    public void run(final TestResult result) {
        result.runProtected(this, new Protectable() {
            @Override
            public void protect() throws Exception {
                // All three steps share one protected block. An exception in setUp or the test
                // therefore skips tearDown and is recorded against this runner.
                setUp();
                basicRun(result);
                tearDown();
            }
        });
    }

    /**
     * Override to set up your fixture.
     */
    public void setUp() throws Exception {
    }

    /**
     * Override to tear down your fixture.
     */
    public void tearDown() throws Exception {
    }

}
