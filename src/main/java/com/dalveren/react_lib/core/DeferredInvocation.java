/*
 * Wraps a JUnit framework method and one argument so the call can run later; run calls
 * invokeExplosively, so any Throwable it raises propagates.
 */
package com.dalveren.react_lib.core;

import org.junit.runners.model.FrameworkMethod;

public class DeferredInvocation extends ThrowingRunnable {
    public final FrameworkMethod target;

    public final Object argument;

    public DeferredInvocation(FrameworkMethod target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() throws Throwable {
        this.target.invokeExplosively(argument);
    }
}
