/*
 * A JUnit RunnerBuilder that handles only classes annotated with @Ignore, giving each one an
 * IgnoredClassRunner. For every other class it returns null, which tells JUnit that this builder
 * cannot supply a runner.
 */
package com.dalveren.react_lib.core;

import org.junit.Ignore;
import org.junit.internal.builders.IgnoredClassRunner;
import org.junit.runner.Runner;
import org.junit.runners.model.RunnerBuilder;

public class AnnotationAwareFactory extends RunnerBuilder {
    @Override
    public Runner runnerForClass(Class<?> clazz) {
        if (clazz.getAnnotation(Ignore.class) != null) {
            return new IgnoredClassRunner(clazz);
        }
        return null;
    }
}
