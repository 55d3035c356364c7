/*
 * A JUnit Suite runner that runs the public member classes of the annotated class as its children,
 * skipping abstract ones.
 */
package com.dalveren.react_lib.core;
import org.junit.runners.model.RunnerBuilder;
import org.junit.runners.Suite;


import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The ClassSuite runs all the inner class tests
 */
public class ClassSuite2 extends Suite {

    /**
     * Abstract classes, interfaces included, cannot be instantiated as tests, so they are dropped
     * while the order is kept.
     */
    public static Class<?>[] nonAbstractClasses(Class<?>[] classes) {
        List<Class<?>> filtered = new ArrayList<>(classes.length);
        for (Class<?> each : classes) {
            if (!Modifier.isAbstract(each.getModifiers())) {
                filtered.add(each);
            }
        }
        return filtered.toArray(new Class<?>[filtered.size()]);
    }

    public ClassSuite2(final Class<?> klass, RunnerBuilder builder) throws Throwable {
        super(builder, klass, nonAbstractClasses(klass.getClasses()));
    }

}
