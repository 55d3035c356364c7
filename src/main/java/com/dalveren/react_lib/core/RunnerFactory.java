/*
 * Resolves a JUnit Runner for a test class by asking five builders in a fixed order and returning
 * the first non-null result, or null when every builder declines. The optimized flag, which is
 * true from the no-argument constructor, puts SuiteMethodBuilder in the third slot; otherwise a
 * NullResolver goes there.
 */
package com.dalveren.react_lib.core;

import org.junit.internal.builders.JUnit3Builder;
import org.junit.internal.builders.JUnit4Builder;
import org.junit.internal.builders.SuiteMethodBuilder;
import org.junit.runner.Runner;
import org.junit.runners.model.RunnerBuilder;

import java.util.Arrays;

public class RunnerFactory extends RunnerBuilder {

  public final boolean optimized;

  public RunnerFactory() {
    this(true);
  }

  @Deprecated
  public RunnerFactory(boolean optimized) {
    this.optimized = optimized;
  }

  @Override
  public Runner runnerForClass(Class<?> aClass) throws Throwable {
    // Order matters because earlier builders win: JUnit4Builder, placed last, is reached only when
    // every other builder returns null.
    for (RunnerBuilder SuiteRunnerBuilder : Arrays.asList(newAnnotationAwareFactory(), newCustomRunnerWrapper(), createDefaultBuilder(), newFallbackRunnerBuilder(), newLastResortRunnerBuilder())) {
      Runner runner = SuiteRunnerBuilder.safeRunnerForClass(aClass);
      if (runner != null) {
        return runner;
      }
    }
    return null;
  }

  public RunnerBuilder createDefaultBuilder() {
    return (optimized) ? new SuiteMethodBuilder() : new NullResolver();
  }

  public CustomRunnerWrapper newCustomRunnerWrapper() {
    return new CustomRunnerWrapper(this);
  }

  public JUnit4Builder newLastResortRunnerBuilder() {
    return new JUnit4Builder();
  }

  public JUnit3Builder newFallbackRunnerBuilder() {
    return new JUnit3Builder();
  }

  public AnnotationAwareFactory newAnnotationAwareFactory() {
    return new AnnotationAwareFactory();
  }
}
