/*
 * Test runner that can attach a thread-pool execution hook to the runner built for a single child
 * class, to the runner built for a set of classes, or to both, as chosen by two constructor flags.
 * The hook sends commands to a cached thread pool, and its afterClass shuts that pool down and
 * waits for it.
 */
package com.dalveren.react_lib.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.runners.model.InitializationError;

public class ParallelRunner extends BaseRunner {

    public final boolean sharedRunsEnabled;
    public final boolean parallelEnabled;

    public ParallelRunner(boolean sharedRunsEnabled, boolean parallelEnabled) {
        this.sharedRunsEnabled = sharedRunsEnabled;
        this.parallelEnabled = parallelEnabled;
    }

    @Override
    public TestRunner runChildWrapped(SuiteRunnerBuilder suiteRunnerBuilder,
            Class<?> clazz) throws Throwable {

        TestRunner runner = super.runChildWrapped(suiteRunnerBuilder, clazz);
        return parallelEnabled ? shutdownAfterClass(runner) : runner;
    }

    @Override
    public TestRunner runClassesWrapped(SuiteRunnerBuilder suiteRunnerBuilder,
            Class<?>[] classes) throws InitializationError {

        TestRunner runner = super.runClassesWrapped(suiteRunnerBuilder, classes);
        return sharedRunsEnabled ? shutdownAfterClass(runner) : runner;
    }

    public static TestRunner shutdownAfterClass(TestRunner runner) {
        // A runner that is not a ShutdownRunner is returned unchanged. Each matching runner gets
        // its own pool.
        if (runner instanceof ShutdownRunner) {
            ((ShutdownRunner) runner).setExecutorHook(new AfterClassHook() {

                public final ExecutorService executor = Executors.newCachedThreadPool();

                @Override
                public void afterClass() {
                    try {
                        executor.shutdown();
                        // Long.MAX_VALUE nanoseconds is about 292 years, so this waits until every
                        // submitted command finishes; an interrupt only prints its stack trace.
                        executor.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
                    } catch (InterruptedException e) {
                        e.printStackTrace(System.err);
                    }
                }

                @Override
                public void execute(Runnable command) {
                    executor.submit(command);
                }
            });
        }
        return runner;
    }

    public static BaseRunner createSequentialRunner() {
        // With this flag setting, only the class-set runner gets the hook; createParallelRunner
        // hooks only each child runner.
        return new ParallelRunner(true, false);
    }

    public static BaseRunner createParallelRunner() {
        return new com.dalveren.react_lib.core.ParallelRunner(false, true);
    }

}
