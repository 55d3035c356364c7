package com.dalveren.react_lib.core;

import java.lang.reflect.Modifier;

import org.junit.runners.model.InitializationError;

public class CustomRunnerWrapper extends SuiteRunnerBuilder {

   public static final String CONSTRUCTOR_ERROR_FORMAT =
            "Custom runner class %s should have a public constructor with signature %s(Class testClass)";

   public final SuiteRunnerBuilder delegate;

   public CustomRunnerWrapper(SuiteRunnerBuilder delegate) {
      this.delegate = delegate;
   }

   @Override
   public RunnerBase buildRunner(Class<?> suiteClass) throws Exception {
      // Walks outward through enclosing classes only while the current class is a non-static inner
      // class, and the first RunnerAnnotation found wins.
      for (Class<?> currentTestClass = suiteClass;
           currentTestClass != null;
           currentTestClass = getEnclosingNonStaticClass(currentTestClass)) {
         RunnerAnnotation annotation = currentTestClass.getAnnotation(RunnerAnnotation.class);

         if (annotation != null) {
            return buildCustomRunner(annotation.value(), suiteClass);
         }
      }

      // Null means no class in the chain carried the annotation.
      return null;
   }

   public RunnerBase buildCustomRunner(
            Class<? extends RunnerBase> customRunnerClass, Class<?> suiteClass) throws Exception {
      // Tries the (Class) constructor first, then (Class, SuiteRunnerBuilder) with the delegate.
      // Errors thrown by the constructor itself still propagate.
      try {
         return customRunnerClass.getConstructor(Class.class).newInstance(suiteClass);
      } catch (NoSuchMethodException e) {
         try {
            return customRunnerClass
                     .getConstructor(Class.class, SuiteRunnerBuilder.class)
                     .newInstance(suiteClass, delegate);
         } catch (NoSuchMethodException ex) {
            String simpleName = customRunnerClass.getSimpleName();
            throw new InitializationError(String.format(CONSTRUCTOR_ERROR_FORMAT, simpleName, simpleName));
         }
      }
   }

   public final Class<?> getEnclosingNonStaticClass(Class<?> testClass) {
      // Returns null for top-level or static nested classes, which ends the walk in buildRunner.
      return testClass.isMemberClass() && !Modifier.isStatic(testClass.getModifiers())
              ? testClass.getEnclosingClass() : null;
   }
}
