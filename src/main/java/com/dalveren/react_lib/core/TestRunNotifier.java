/*
 * Keeps the listener registry and turns each fire call into a ListenerNotifier subclass whose
 * execute walks the listeners. A listener that throws is left out of that round, and its exception
 * becomes a Failure sent through notifyFailures to the listeners that succeeded. That send is
 * itself an execute, so failures cascade to ever fewer listeners until a round produces none. stop
 * only affects later fireTestRunStarted calls.
 */
package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.StoppedByUserException;

/**
 * Dispatches test run events to the registered listeners.
 */
public class TestRunNotifier {
    /**
     * Copy-on-write, so dispatch iterates a snapshot and listeners added or removed during an
     * event do not disturb it; entries are stored in wrapped form.
     */
    public final List<TestRunListener> listeners =
            new CopyOnWriteArrayList<>();
    /**
     * Volatile so a stop() from another thread is seen here; fireTestRunStarted is the only method
     * that reads it.
     */
    public volatile boolean stopRequested = false;

    /**
     * An empty failures list is a no-op, which is what ends the cascade started from execute.
     */
    public final void notifyFailures(List<TestRunListener> listeners, List<Failure> failures) {
        if (!failures.isEmpty()) {
            new FailuresNotifier(this, listeners, failures).execute();
        }
    }

    public void fireTestRunStarted(Description description) throws StoppedByUserException {
        if (stopRequested) {
            throw new StoppedByUserException();
        }
        new RunStartedNotifier(this, description).execute();
    }

    public void removeListener(TestRunListener listener) {
        Objects.requireNonNull(listener,"Cannot remove a null listener");
        // Wraps before removing so the lookup compares against the same form that the add methods
        // stored.
        listeners.remove(wrapListener(listener));
    }

    public void addFirstListener(TestRunListener listener) {
        Objects.requireNonNull(listener,"Cannot add a null listener");
        // Index 0 makes this listener the first one notified by later events.
        listeners.add(0, wrapListener(listener));
    }

    public void addListener(TestRunListener listener) {
        Objects.requireNonNull(listener,"Cannot add a null listener");
        listeners.add(wrapListener(listener));
    }

    public void fireFailure(Failure failure) {
        // Single-element list, so every registered listener gets onFailure once.
        notifyFailures(listeners, Arrays.asList(failure));
    }

    public void fireTestAssumptionFailed(Description description) {
        new AssumptionFailedNotifier(this, description).execute();
    }

    public void fireTestStarted(Description description){
        new TestStartedNotifier(this, description).execute();
    }

    public void fireTestIgnored(Description description) {
        new TestIgnoredNotifier(this, description).execute();
    }


    public void fireTestPassed(Description description) {
        new TestPassedNotifier(this, description).execute();
    }

    public void stop() {
        stopRequested = true;
    }

    // Listeners not marked with TestClassMarker are wrapped in a SafeListenerWrapper
    public TestRunListener wrapListener(TestRunListener listener) {
        if (listener.getClass().isAnnotationPresent(TestRunListener.TestClassMarker.class)) {
            return listener;
        }
        return new SafeListenerWrapper(listener, this);
    }

    public void fireTestFinished(Description description) {
        new TestFinishedNotifier(this, description).execute();
    }

    public void fireTestRunFinished(Result result){
        new RunFinishedNotifier(this, result).execute();
    }

    public void fireTestFailure(Failure failure) {
        new FailureNotifier(this, failure).execute();
    }
    public abstract class ListenerNotifier {
        public final List<TestRunListener> listeners;

        public ListenerNotifier() {
            // Defaults to the outer notifier's live listener list, which subclasses reach through
            // their qualified super call.
            this(TestRunNotifier.this.listeners);
        }

        public ListenerNotifier(List<TestRunListener> listeners) {
            this.listeners = listeners;
        }

        public void execute() {
            // Both lists are sized to the listener count, the most either can hold.
            int capacity = listeners.size();
            List<TestRunListener> safeListeners = new ArrayList<>(capacity);
            List<Failure> listenerFailures = new ArrayList<>(capacity);
            for (TestRunListener listener : listeners) {
                try {
                    notifyListener(listener);
                    // Added only after notifyListener returns normally, so a listener that threw
                    // does not receive the resulting failure report.
                    safeListeners.add(listener);
                } catch (Exception e) {
                    // Wrapped under JUnit's Description.TEST_MECHANISM, used for failures not tied
                    // to a single test.
                    listenerFailures.add(new Failure(Description.TEST_MECHANISM, e));
                }
            }
            notifyFailures(safeListeners, listenerFailures);
        }

        public abstract void notifyListener(TestRunListener each) throws Exception;
    }
}
