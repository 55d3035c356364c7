/*
 * Base class for test-run callbacks that receive JUnit Description, Failure and Result objects.
 * Every method body is empty, so subclasses override only the events they need. The nested
 * annotation is kept at runtime and applies to types, so it can be read by reflection.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Base listener with empty callbacks for test run events.
 */
public class TestRunListener {

  public void onRunStarted(Description description) throws Exception {
  }

  public void onTestSuiteStarted(Description description) throws Exception {
  }

  public void onTestSuiteFinished(Description description) throws Exception {
  }

  /**
   * Unlike the other callbacks, this one declares no checked exception, so overrides cannot throw
   * one.
   */
  public void onFailure(Failure failure) {
  }

  public void onAssumptionFailure(Failure failure) throws Exception {
  }

  public void onTestStarted(Description description) throws Exception {
  }

  public void onTestFinished(Description description) throws Exception {
  }

  public void onTestIgnored(Description description) throws Exception {
  }

  public void onRunFinished(Result result) throws Exception {
  }

  /** Runtime-retained marker annotation for types. */
  @Documented
  @Retention(RetentionPolicy.RUNTIME)
  @Target(ElementType.TYPE)
  public @interface TestClassMarker {
  }
}
