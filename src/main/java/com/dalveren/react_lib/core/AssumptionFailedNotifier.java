/*
 * Binds to the given TestRunNotifier through the qualified super call and, when executed, hands
 * its Description to each listener's onTestStarted callback.
 */
package com.dalveren.react_lib.core;

import org.junit.runner.Description;

public class AssumptionFailedNotifier extends TestRunNotifier.ListenerNotifier{

    public final Description description ;

    public AssumptionFailedNotifier(TestRunNotifier testNotifier, Description description) {
        testNotifier.super();
        this.description = description;

    }
    @Override
    public void notifyListener(TestRunListener each) throws Exception {
        each.onTestStarted(description);
    }
}
