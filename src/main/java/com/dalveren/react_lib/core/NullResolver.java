/*
 * A JUnit RunnerBuilder that returns null for every class, so it supplies no runner.
 */
package com.dalveren.react_lib.core;

import org.junit.runner.Runner;
import org.junit.runners.model.RunnerBuilder;

public class NullResolver extends RunnerBuilder {
    public NullResolver() {
    }

    @Override
    public Runner runnerForClass(Class<?> testClass) throws Throwable {
        return null;
    }
}
