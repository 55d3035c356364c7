/*
 * Bound to the given TestRunNotifier's listener list; when executed, hands the single Failure to
 * each listener's onAssumptionFailure callback.
 */
package com.dalveren.react_lib.core;

import org.junit.runner.notification.Failure;

public class FailureNotifier extends TestRunNotifier.ListenerNotifier {
    public final Failure failure;

    public FailureNotifier(TestRunNotifier testNotifier, Failure failure) {
        testNotifier.super();
        this.failure = failure;
    }

    @Override
    public void notifyListener(TestRunListener each) throws Exception {
        each.onAssumptionFailure(failure);
    }
}
