/*
 * Runs a wrapped JUnit test a set number of times into one TestResult, stopping early once the
 * result asks to stop, and counts as that many times the inner cases.
 */
package com.dalveren.react_lib.core;

import junit.extensions.TestDecorator;
import junit.framework.TestResult;

import junit.framework.Test;

public class RepeatedTest
  extends TestDecorator
{
  public int repeatCount;
  
  public RepeatedTest(Test test, int count)
  {
    super(test);
    // Zero is allowed: the test then counts as no cases and run does nothing.
    if (count >= 0)
    {
      this.repeatCount = count;
      return;
    }
    throw new IllegalArgumentException("Repetition count must be >= 0");
  }
  
  @Override
  public int countTestCases()
  {
    return super.countTestCases() * this.repeatCount;
  }
  
  @Override
  public void run(TestResult result)
  {
    int i = 0;
    while ((i < this.repeatCount) && (!result.shouldStop())) {
      super.run(result);
      i += 1;
    }
  }
  
  @Override
  public String toString()
  {
    return super.toString() + "(repeated)";
  }
}
