package com.dalveren.react_lib.core;

public class NullResolver extends SuiteRunnerBuilder {
    public NullResolver() {
    }

    @Override
    public TestRunner buildRunner(Class<?> testClass) throws Throwable {
        // Never supplies a runner, whatever class is passed.
        return null;
    }
}
