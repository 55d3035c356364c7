/*
 * Builds a JUnit Result from a given list of failures by sending each one to the result's own
 * listener.
 */
package com.dalveren.react_lib.core;

import java.util.List;

import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunListener;

public class FailureResultBuilder {

    public final List<Failure> failures;

    public FailureResultBuilder(List<Failure> failures) {
        this.failures = failures;
    }

    /**
     * Only testFailure is sent, so the result lists the failures but counts no runs. The list is
     * read when this is called, not when the builder is made.
     */
    public Result toResult() {
        Result result = new Result();
        RunListener listener = result.createListener();
        for (Failure failure : failures) {
            try {
                listener.testFailure(failure);
            } catch (Exception e) {
                // A checked exception from the listener surfaces as an unchecked one.
                throw new RuntimeException("I can't believe this happened");
            }
        }

        return result;
    }
}
