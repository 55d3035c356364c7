/*
 * Keeps an ordered list of test statement wrappers and applies them together by wrapping a base
 * runnable in a RulesStatement. withRule builds a new chain from a copy rather than changing this
 * one, starting from the shared EMPTY instance.
 */
package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.junit.runner.Description;

public class RuleChain implements TestStatementWrapper{
  public static final RuleChain EMPTY = new RuleChain(Collections.emptyList());
  public List<TestStatementWrapper> rules;
  public RuleChain(List<TestStatementWrapper> rules) {
    this.rules = rules;
  }
  /**
   * The new rule goes first, ahead of the existing ones; for example, of(a).withRule(b) holds [b,
   * a].
   */
  public RuleChain withRule(TestStatementWrapper rule) {
    Objects.requireNonNull(rule, "The enclosed rule must not be null");
    List<TestStatementWrapper> list = new ArrayList<>();
    list.add(rule);
    list.addAll(rules);
    return new RuleChain(list);
  }

  public static RuleChain empty() {
    return EMPTY;
  }

  public static RuleChain of(TestStatementWrapper rule) {
    return empty().withRule(rule);
  }

  @Override
  public ThrowingRunnable apply(ThrowingRunnable base, Description description) {
    return new RulesStatement(base, rules, description);
  }
}
