/*
 * JUnit 4 block runner for the given class, passing a TestClass model built from it to the parent
 * constructor.
 */
package com.dalveren.react_lib.core;
import org.junit.runners.model.TestClass;
import org.junit.runners.BlockJUnit4ClassRunner;


import org.junit.runners.model.InitializationError;

public final class ClassRunnerWrapper extends BlockJUnit4ClassRunner {
/**
 * Creates a ClassRunner to run {@code klass}
 */
public ClassRunnerWrapper(Class<?> klass) throws InitializationError {
  super(new TestClass(klass));
}
}
