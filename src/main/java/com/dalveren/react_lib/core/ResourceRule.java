package com.dalveren.react_lib.core;

import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;

import java.util.ArrayList;
import java.util.List;

import org.junit.runner.Description;
import org.junit.runners.model.MultipleFailureException;

public abstract class ResourceRule implements TestRule {
@Override
public Statement apply(final Statement statement, final Description description) {
  return wrapStatement(statement);
}

/**
 * Override to set up your specific external resource.
 *
 * @throws Throwable if setup fails (which will disable {@code after}
 */
public void before() throws Throwable {
  // do nothing
}

/**
 * Override to tear down your specific external resource.
 */
public void after() {
  // do nothing
}

/**
 * Modifies the method-running {@link Statement} to implement this
 * test-running rule.
 *
 * @param base The {@link Statement} to be modified
 * @return a new statement wrapping {@code base}.
 */
public final Statement wrapStatement(final Statement base) {
  return new Statement() {
    @Override
    public void evaluate() throws Throwable {
      // before() runs outside the try: if it throws, neither the test nor after() runs.
      before();
      List<Throwable> errors = new ArrayList<Throwable>();
      // after() runs even when the test fails, and errors from both are collected.
      try {
        base.evaluate();
      } catch (Throwable e) {
        errors.add(e);
      } finally {
        try {
          after();
        } catch (Throwable e) {
          errors.add(e);
        }
      }
      // Throws nothing when empty, the single error when there is one, or MultipleFailureException
      // when there are several.
      MultipleFailureException.assertEmpty(errors);
    }
  };
}
}
