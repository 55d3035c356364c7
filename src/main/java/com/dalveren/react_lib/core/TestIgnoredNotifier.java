/*
 * Bound to the given TestRunNotifier's listener list; when executed, passes the Description to
 * each listener's onTestSuiteFinished callback, with exceptions turned into failures by execute.
 */
package com.dalveren.react_lib.core;

import org.junit.runner.Description;

public class TestIgnoredNotifier extends TestRunNotifier.ListenerNotifier{

    public final Description description;

    public TestIgnoredNotifier(TestRunNotifier testNotifier, Description description) {
        testNotifier.super();
        this.description = description;
    }

    @Override
    public void notifyListener(TestRunListener each) throws Exception {
        each.onTestSuiteFinished(description);
    }
}
