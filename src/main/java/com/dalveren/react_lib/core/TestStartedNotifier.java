/*
 * Bound to the given TestRunNotifier's listeners; when executed, passes the Description to each
 * listener's onTestStarted, and execute reports any listener exception as a failure.
 */
package com.dalveren.react_lib.core;

import org.junit.runner.Description;

public class TestStartedNotifier extends TestRunNotifier.ListenerNotifier {
    public  final Description description;

    public TestStartedNotifier(TestRunNotifier testNotifier, Description description) {
        testNotifier.super();
        this.description = description;
    }

    @Override
    public void notifyListener(TestRunListener each) throws Exception {
        each.onTestStarted(description);
    }
}
