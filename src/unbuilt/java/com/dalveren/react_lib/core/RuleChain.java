package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.junit.runner.Description;

public class RuleChain implements RuleWrapper{
  public static final RuleChain EMPTY = new RuleChain(Collections.emptyList());
  public List<RuleWrapper> rules;
  public RuleChain(List<RuleWrapper> rules) {
    this.rules = rules;
  }
  public RuleChain withRule(RuleWrapper rule) {
    Objects.requireNonNull(rule, "The enclosed rule must not be null");
    List<RuleWrapper> list = new ArrayList<>();
    list.add(rule);
    list.addAll(rules);
    return new RuleChain(list);
  }

  public static RuleChain empty() {
    return EMPTY;
  }

  public static RuleChain of(RuleWrapper rule) {
    return empty().withRule(rule);
  }

  @Override
  public ThrowingRunnable apply(ThrowingRunnable base, Description description) {
    return new RulesStatement(base, rules, description);
  }
}
