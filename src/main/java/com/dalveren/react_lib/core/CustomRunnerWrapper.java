/*
 * Builds a JUnit runner for a test class from the nearest RunWith annotation, looking first on the
 * class itself and then outward through enclosing classes. The named runner class is instantiated
 * by reflection through one of two public constructors, and the wrapped builder is passed along
 * when the second form is used. A null result from runnerForClass signals that no annotation was
 * found on the class or its enclosing chain.
 */
package com.dalveren.react_lib.core;

import org.junit.runner.RunWith;
import org.junit.runner.Runner;
import org.junit.runners.model.RunnerBuilder;

import java.lang.reflect.Modifier;

import org.junit.runners.model.InitializationError;

public class CustomRunnerWrapper extends RunnerBuilder {

   /**
    * Both %s slots receive the runner's simple name, so MyRunner yields a message ending
    * "MyRunner(Class testClass)".
    */
   public static final String CONSTRUCTOR_ERROR_FORMAT =
            "Custom runner class %s should have a public constructor with signature %s(Class testClass)";

   /**
    * Passed to runners created through the (Class, RunnerBuilder) constructor.
    */
   public final RunnerBuilder delegate;

   public CustomRunnerWrapper(RunnerBuilder delegate) {
      this.delegate = delegate;
   }

   @Override
   public Runner runnerForClass(Class<?> suiteClass) throws Exception {
      // Walks outward through enclosing classes only while the current class is a non-static inner
      // class, and the first RunWith found wins.
      for (Class<?> currentTestClass = suiteClass;
           currentTestClass != null;
           currentTestClass = getEnclosingNonStaticClass(currentTestClass)) {
         RunWith annotation = currentTestClass.getAnnotation(RunWith.class);

         if (annotation != null) {
            return buildCustomRunner(annotation.value(), suiteClass);
         }
      }

      return null;
   }

   public Runner buildCustomRunner(
            Class<? extends Runner> customRunnerClass, Class<?> suiteClass) throws Exception {
      // Tries the (Class) constructor first, then (Class, RunnerBuilder) with the delegate.
      // Errors thrown by the constructor itself still propagate.
      try {
         return customRunnerClass.getConstructor(Class.class).newInstance(suiteClass);
      } catch (NoSuchMethodException e) {
         try {
            return customRunnerClass
                     .getConstructor(Class.class, RunnerBuilder.class)
                     .newInstance(suiteClass, delegate);
         } catch (NoSuchMethodException ex) {
            // Reached only when neither constructor exists, yet the message names only the
            // one-argument form.
            String simpleName = customRunnerClass.getSimpleName();
            throw new InitializationError(String.format(CONSTRUCTOR_ERROR_FORMAT, simpleName, simpleName));
         }
      }
   }

   /**
    * Returns the enclosing class only for a non-static member class; top-level, static nested,
    * local and anonymous classes give null, which ends the search loop.
    */
   public final Class<?> getEnclosingNonStaticClass(Class<?> testClass) {
      return testClass.isMemberClass() && !Modifier.isStatic(testClass.getModifiers())
              ? testClass.getEnclosingClass() : null;
   }
}
