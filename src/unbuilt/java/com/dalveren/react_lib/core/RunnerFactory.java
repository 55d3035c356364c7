package com.dalveren.react_lib.core;

import java.util.Arrays;

public class RunnerFactory extends SuiteRunnerBuilder {

  public final boolean optimized;

  /**
   * The no-arg form is the optimized one.
   */
  public RunnerFactory() {
    this(true);
  }

  @Deprecated
  public RunnerFactory(boolean optimized) {
    this.optimized = optimized;
  }

  @Override
  public SuiteRunner buildRunner(Class<?> aClass) throws Throwable {
    // Order matters: the first builder returning non-null wins. If all return null, this returns
    // null too.
    for (SuiteRunnerBuilder SuiteRunnerBuilder : Arrays.asList(newAnnotationAwareFactory(), newCustomRunnerWrapper(), createDefaultBuilder(), newFallbackRunnerBuilder(), newLastResortRunnerBuilder())) {
      SuiteRunner runner = SuiteRunnerBuilder.safeBuildRunner(aClass);
      if (runner != null) {
        return runner;
      }
    }
    return null;
  }

  public SuiteRunnerBuilder createDefaultBuilder() {
    // When optimized is false, NullResolver takes the default builder's slot.
    return (optimized) ? new DefaultRunnerBuilder() : new NullResolver();
  }

  public CustomRunnerWrapper newCustomRunnerWrapper() {
    return new CustomRunnerWrapper(this);
  }

  public LastResortRunnerBuilder newLastResortRunnerBuilder() {
    return new LastResortRunnerBuilder();
  }

  public FallbackRunnerBuilder newFallbackRunnerBuilder() {
    return new FallbackRunnerBuilder();
  }

  public AnnotationAwareFactory newAnnotationAwareFactory() {
    return new AnnotationAwareFactory();
  }
}
