package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.internal.AssumptionViolatedException;
import org.junit.runner.Description;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestRunNotifierTest {

    private final List<String> events = new ArrayList<>();
    private final TestRunNotifier notifier = new TestRunNotifier();
    private final Description description = Description.createTestDescription("Sample", "check");

    private void listen() {
        notifier.addListener(new TestRunListener() {
            @Override
            public void onFailure(Failure failure) {
                events.add("failure");
            }

            @Override
            public void onAssumptionFailure(Failure failure) {
                events.add("assumption");
            }

            @Override
            public void onTestStarted(Description description) {
                events.add("started");
            }
        });
    }

    /** A failing test reaches the listeners as a failure. */
    @Test
    public void testFailureIsReportedAsFailure() {
        listen();
        new TestResultReporter(notifier, description).reportFailure(new AssertionError("boom"));
        assertEquals("[failure]", events.toString());
    }

    /** A test whose assumption does not hold reaches the listeners as an assumption failure. */
    @Test
    public void assumptionFailureIsReportedAsAssumptionFailure() {
        listen();
        new TestResultReporter(notifier, description)
                .reportAssumptionFailure(new AssumptionViolatedException("no network"));
        assertEquals("[assumption]", events.toString());
    }

    /** A test start reaches the listeners as a test start. */
    @Test
    public void testStartIsReportedAsTestStart() {
        listen();
        notifier.fireTestStarted(description);
        assertEquals("[started]", events.toString());
    }
}
