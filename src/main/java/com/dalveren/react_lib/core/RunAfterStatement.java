/*
 * Wraps another ThrowingRunnable: runs it, then invokes each after-method on the target even if
 * the wrapped run or an earlier after-method threw, collecting every throwable in order.
 */
package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.List;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.MultipleFailureException;

/**
 * Invokes listener methods after {@link ThrowingRunnable#run()}.
 */
public class RunAfterStatement extends ThrowingRunnable {
    public final ThrowingRunnable next;
    public final List<FrameworkMethod> afters;
    public final Object target;

    public RunAfterStatement(ThrowingRunnable next, List<FrameworkMethod> afters,
                             Object target) {
        this.next = next;
        this.afters = afters;
        this.target = target;
    }

    @Override
    public void run() throws Throwable {
        List<Throwable> errors = new ArrayList<Throwable>();
        try {
            next.run();
        } catch (Throwable e) {
            errors.add(e);
        } finally {
            for (FrameworkMethod after : afters) {
                try {
                    runAfter(after);
                } catch (Throwable e) {
                    errors.add(e);
                }
            }
        }

        // assertEmpty returns when nothing failed, rethrows a single throwable as it is, and
        // throws MultipleFailureException for two or more.
        MultipleFailureException.assertEmpty(errors);
    }

    public void runAfter(FrameworkMethod after) throws Throwable {
        after.invokeExplosively(target);
    }
}
