/*
 * Sends a batch of failures to a listener list passed in explicitly rather than the notifier's
 * own, calling onFailure once per failure, in list order, on each listener.
 */
package com.dalveren.react_lib.core;

import java.util.List;

import org.junit.runner.notification.Failure;

public class FailuresNotifier extends TestRunNotifier.ListenerNotifier {
    public final List failures;

    public FailuresNotifier(TestRunNotifier testNotifier, List listeners, List failures) {
        testNotifier.super(listeners);
        this.failures = failures;
    }

    @Override
    public void notifyListener(TestRunListener each) throws Exception {
        for (Failure each1 : (List<Failure>) failures) {
            each.onFailure(each1);
        }
    }
}
