/*
 * Bound to the given TestRunNotifier's listeners; when executed, passes the run's Result to each
 * listener's onRunFinished, with thrown exceptions collected by execute.
 */
package com.dalveren.react_lib.core;

import org.junit.runner.Result;

public class RunFinishedNotifier extends TestRunNotifier.ListenerNotifier{

    public final Result result;

    public RunFinishedNotifier(TestRunNotifier testNotifier, Result result) {
        testNotifier.super();
        this.result = result;
    }

    @Override
    public void notifyListener(TestRunListener each) throws Exception {
        each.onRunFinished(result);
    }
}
