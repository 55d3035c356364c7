package com.dalveren.react_lib.core;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Delivers each event to the wrapped listener under the notifier's lock; equal when the wrapped listeners are. */
public class SafeListenerWrapper extends TestRunListener {
  private final TestRunListener listener;
  private final Object monitor;

  public SafeListenerWrapper(TestRunListener listener, Object monitor) {
    this.listener = listener;
    this.monitor = monitor;
  }

  @Override
  public void onRunStarted(Description description) throws Exception {
    synchronized (monitor) { listener.onRunStarted(description); }
  }

  @Override
  public void onTestSuiteStarted(Description description) throws Exception {
    synchronized (monitor) { listener.onTestSuiteStarted(description); }
  }

  @Override
  public void onTestSuiteFinished(Description description) throws Exception {
    synchronized (monitor) { listener.onTestSuiteFinished(description); }
  }

  @Override
  public void onFailure(Failure failure) {
    synchronized (monitor) { listener.onFailure(failure); }
  }

  @Override
  public void onAssumptionFailure(Failure failure) throws Exception {
    synchronized (monitor) { listener.onAssumptionFailure(failure); }
  }

  @Override
  public void onTestStarted(Description description) throws Exception {
    synchronized (monitor) { listener.onTestStarted(description); }
  }

  @Override
  public void onTestFinished(Description description) throws Exception {
    synchronized (monitor) { listener.onTestFinished(description); }
  }

  @Override
  public void onTestIgnored(Description description) throws Exception {
    synchronized (monitor) { listener.onTestIgnored(description); }
  }

  @Override
  public void onRunFinished(Result result) throws Exception {
    synchronized (monitor) { listener.onRunFinished(result); }
  }

  @Override
  public int hashCode() {
    return listener.hashCode();
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof SafeListenerWrapper && listener.equals(((SafeListenerWrapper) other).listener);
  }
}
