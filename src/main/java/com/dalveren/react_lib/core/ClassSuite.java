/*
 * JUnit runner that builds a JUnit 3 style Test by calling the static suite() method of the given
 * class, then passes it to JUnit38ClassRunner to run.
 */
package com.dalveren.react_lib.core;
import org.junit.internal.runners.JUnit38ClassRunner;


import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import junit.framework.Test;

/**
 * Runner that takes its tests from the static <code>suite()</code> method
 * of the given class.
 */
public class ClassSuite extends JUnit38ClassRunner {
    public static Test createSuite(Class<?> clazz) throws Throwable {
        try {
            // getMethod finds only public methods, inherited ones included; if there is none,
            // NoSuchMethodException propagates out of the constructor.
            Method method = clazz.getMethod("suite");
            if (!Modifier.isStatic(method.getModifiers())) {
                throw new Exception(clazz.getName() + ".suite() must be static");
            } else {
                // A null receiver is valid here only because the static check above passed.
                return (Test)method.invoke(null);
            }
        } catch (InvocationTargetException e) {
            // Rethrows what suite() itself threw, not the reflection wrapper, so test failures
            // show the real cause.
            throw e.getCause();
        }
    }

    public ClassSuite(Class<?> klass) throws Throwable {
        super(createSuite(klass));
    }
}
