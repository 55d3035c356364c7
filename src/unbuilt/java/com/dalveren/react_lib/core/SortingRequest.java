/*
 * Wraps another Request2. On getRunner it takes the delegate's runner, applies a DescriptionSorter
 * built from the comparator to that runner, and returns the same runner.
 */
package com.dalveren.react_lib.core;

import java.util.Comparator;

import org.junit.runner.Description;

public class SortingRequest extends Request2 {

  public final Comparator<Description> comparator;

  public final Request2 delegate;

  public SortingRequest(Request2 request, Comparator<Description> comparator) {
    this.delegate = request;
    this.comparator = comparator;
  }

  @Override
  public TestRunner getRunner() {
    TestRunner runner = delegate.getRunner();
    DescriptionSorter sortable = new DescriptionSorter(comparator);
    sortable.apply(runner);
    return runner;
  }
}
