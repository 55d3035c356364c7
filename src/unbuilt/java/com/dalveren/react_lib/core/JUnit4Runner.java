/*
 * Test runner for a single class. It collects the test methods from a TestClassModel and validates
 * them at construction, then runs each method on a new instance. Because sort and filter reorder
 * or prune the shared testMethods list in place, getDescription and the run order reflect whatever
 * they last did. run2 passes the notifier, the model and the description, along with a Runnable
 * that calls runMethods, to org.junit.internal.runners.a.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.junit.internal.runners.InitializationError;
import org.junit.runner.Description;
import org.junit.runner.manipulation.NoTestsRemainException;
import org.junit.runner.notification.Failure;

@Deprecated
public class JUnit4Runner extends TestRunner implements FilterableRunner, SortableRunner {

    public TestClassModel testClass;
    /**
     * Final reference but a mutable list; sort and filter change its contents.
     */
    public final List<Method> testMethods;

    public JUnit4Runner(Class<?> testClass) throws InitializationError {
        this.testClass = new TestClassModel(testClass);
        // computeTestMethods is overridable and runs inside the constructor, before subclass
        // fields are initialized. Validation runs after collection and can end construction with
        // InitializationError.
        testMethods = computeTestMethods();
        validate();
    }

    @Override
    public Description getDescription() {
        Description description = Description.createSuiteDescription(getClassName(),
                                                                    getClassAnnotations());
        // Children follow the current list order, so a call to sort changes the reported order as
        // well.
        for (Method child : testMethods)
            description.addChild(describeMethod(child));
        return description;
    }

    @Override
    public void run2(final TestRunNotifier notifier) {
        new org.junit.internal.runners.a(notifier, testClass, getDescription(),
                                                     new Runnable() {
            @Override
            public void run() {
                runMethods(notifier);
            }
        }).ˏ();
    }

    public void runMethods(final TestRunNotifier notifier) {
        for (Method method : testMethods)
            runMethod(method, notifier);
    }

    /**
     * Each method gets its own instance from createTest. If construction fails, that method is
     * reported failed and skipped, and the loop in runMethods continues with the next one.
     */
    public void runMethod(Method method, TestRunNotifier notifier) {
        Description description = describeMethod(method);
        Object test;
        try {
            test = createTest();
        } catch (InvocationTargetException e) {
            reportFailure(notifier, description, e.getCause());
            return;
        } catch (Exception e) {
            reportFailure(notifier, description, e);
            return;
        }
        // The model from wrapMethod, the instance, the notifier and the description go to
        // org.junit.internal.runners.b.
        TestMethodModel statement= wrapMethod(method);
        new org.junit.internal.runners.b(test, statement, notifier, description).ˋ();
    }

    public final void reportFailure(TestRunNotifier notifier, Description description,
                               Throwable cause) {
        // The failure reaches the notifier with the method's description and the original cause.
        notifier.fireTestRunStarted(description);
        Failure failure = new Failure(description, cause);
        notifier.fireFailure(failure);
        notifier.fireTestAssumptionFailed(description);
    }

    @Override
    public void sort(final DescriptionSorter sorter) {
        // Methods are compared through their descriptions, so the sorter sees the same objects it
        // would see in getDescription.
        Collections.sort(testMethods, new Comparator<Method>() {
            @Override
            public int compare(Method o1, Method o2) {
                return sorter.compare(describeMethod(o1), describeMethod(o2));
            }
        });
    }

    @Override
    public void filter(Filter filter) throws NoTestsRemainException {
        // The iterator's remove is used so that entries can be dropped while looping, without
        // ConcurrentModificationException.
        for (Iterator<Method> iter = testMethods.iterator(); iter.hasNext();) {
            Method method = iter.next();
            if (!filter.shouldRun(describeMethod(method)))
                iter.remove();
        }
        // Also thrown when the list was already empty before filtering.
        if (testMethods.isEmpty())
            throw new NoTestsRemainException();
    }

    public void validate() throws InitializationError {
        TestMethodValidator validator= new TestMethodValidator(testClass);
        validator.validateMethods();
        validator.assertValid();
    }

    public Annotation[] getClassAnnotations() {
        return testClass.getJavaClass().getAnnotations();
    }

    public TestClassModel getTestClass() {
        return testClass;
    }

    public List<Method> computeTestMethods() {
        return testClass.getTestMethods();
    }

    public TestMethodModel wrapMethod(Method method) {
        return new TestMethodModel(method, testClass);
    }

    public Object createTest() throws Exception {
        // A new instance is made on every call, so tests share no instance state.
        return getTestClass().getConstructor().newInstance();
    }

    public String getClassName() {
        return getTestClass().getName();
    }

    public Description describeMethod(Method method) {
        // Each description combines the test class, the method name and the method's annotations.
        return Description.createTestDescription(getTestClass().getJavaClass(),
                                                 getMethodName(method),
                                                 getMethodAnnotations(method));
    }

    public Annotation[] getMethodAnnotations(Method method) {
        return method.getAnnotations();
    }

    public String getMethodName(Method method) {
        return method.getName();
    }
}
