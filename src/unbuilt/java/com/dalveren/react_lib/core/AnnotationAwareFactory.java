package com.dalveren.react_lib.core;

public class AnnotationAwareFactory extends SuiteRunnerBuilder {
    @Override
    public Runner buildRunner(Class<?> clazz) {
        if (clazz.getAnnotation(SuiteAnnotation.class) != null) {
            return new AnnotationRunner(clazz);
        }
        return null;
    }
}
