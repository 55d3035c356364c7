/*
 * Describes a test run as a value whose getRunner supplies the runner. Static factories build
 * requests for a class, one method, several classes or an error, and filter, sortWith and order
 * each wrap the current request in a new one instead of changing it, so a chain like forClass then
 * filter then getRunner leaves the first request usable.
 */
package com.dalveren.react_lib.core;

import java.util.Comparator;

import org.junit.runner.Description;
import org.junit.runners.model.InitializationError;

public abstract class Request2 {
   /**
    * An InitializationError while building the suite comes back as a request whose runner is an
    * ErrorRunner for those classes, so callers get a request rather than an exception.
    */
   public static Request2 createSuite(SuiteComputer builder, Class<?>... classes) {
      try {
         return forRunner(builder.getSuite(new DefaultRunnerBuilder(), classes));
      } catch (InitializationError e) {
         return forRunner(new ErrorRunner(e, classes));
      }
   }

   public static Request2 forMethod(Class<?> testClass, String methodName) {
      Description method = Description.createTestDescription(testClass, methodName);
      // Builds a whole-class request and narrows it to one description, e.g. forMethod(Foo.class,
      // "bar") keeps only Foo's bar test.
      return forClass(testClass).filterToDescription(method);
   }

   public static Request2 forRunner(final TestRunner runner) {
      // The anonymous request returns the same runner instance on every getRunner call.
      return new Request2() {
         @Override
         public TestRunner getRunner() {
            return runner;
         }
      };
   }

   public static Request2 forClass(Class<?> type) {
      return new ClassSelector(type);
   }

   public static Request2 forClassWithoutChecks(Class<?> type) {
      return new ClassSelector(type, false);
   }

   public static Request2 forClasses(Class<?>... classes) {
      // Assembles the suite with TestCore.defaultComputer().
      return createSuite(TestCore.defaultComputer(), classes);
   }

   public static Request2 forError(Class<?> testClass, Throwable cause) {
      return forRunner(new ErrorRunner(testClass, cause));
   }

   public Request2 filter(DescriptionFilter filter) {
      return new FilteredRequest(this, filter);
   }

   public Request2 filterToDescription(Description desc) {
      return this.filter(DescriptionFilter.fromDescription(desc));
   }

   public abstract TestRunner getRunner();

   public Request2 sortWith(Comparator<Description> comparator) {
      return new SortedRequest(this, comparator);
   }

   public Request2 order(RequestOrdering ordering) {
      return new OrderedRequest(this, ordering);
   }
}
