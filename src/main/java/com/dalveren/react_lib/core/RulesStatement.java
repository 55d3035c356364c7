/*
 * Wraps a test body in a chain of wrappers once, at construction, and runs the wrapped result each
 * time run() is called.
 */
package com.dalveren.react_lib.core;

import org.junit.runner.Description;

public class RulesStatement extends ThrowingRunnable {
    public final ThrowingRunnable statement;

    public RulesStatement(ThrowingRunnable base, Iterable<TestStatementWrapper> it, Description description) {
        this.statement = applyRules(base, it, description);
    }

    @Override
    public void run() throws Throwable {
        statement.run();
    }

    public static ThrowingRunnable applyRules(ThrowingRunnable base,
                                              Iterable<TestStatementWrapper> rules, Description description) {
        ThrowingRunnable result = base;
        // Each wrapper wraps the result so far, so the last one iterated is outermost. For
        // example, rules [A, B] give B(A(base)). With no rules, base runs unchanged.
        for (TestStatementWrapper each : rules) {
            result = each.apply(result, description);
        }
        return result;
    }
}
