package com.dalveren.react_lib.core;

import java.util.List;

import org.junit.runners.model.FrameworkMethod;

/**
 * Task that is chained with {@link FrameworkMethod}.
 * Every listener is notified before the wrapped task runs.
 */
public class ChainedTask extends ThrowingRunnable {

    public final ThrowingRunnable innerTask;
    public final List<FrameworkMethod> listeners;
    public final Object target;

    /**
     * Create a task which will be chained with the specified {@link FrameworkMethod}.
     * @param runnable the task to run
     * @param listeners list of listeners to chain to this task
     * @param target the target param to listener callback's
     */
    public ChainedTask(final ThrowingRunnable runnable,
        final List<FrameworkMethod> listeners, final Object target) {
        this.innerTask = runnable;
        this.listeners = listeners;
        this.target = target;
    }

    /**
     * Listeners are notified in list order. An exception from any listener stops the rest, and the
     * inner task never runs.
     */
    @Override public void run() throws Throwable {
        for (final FrameworkMethod listener : listeners) {
            notifyListener(listener);
        }
        innerTask.run();
    }

    /**
     * Every listener receives the same target.
     */
    public void notifyListener(FrameworkMethod listener) throws Throwable {
        listener.invokeExplosively(target);
    }
}
