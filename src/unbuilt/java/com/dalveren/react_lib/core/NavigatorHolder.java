/*
 * Exposes a navigator and a controller that share the same four type parameters.
 */
package com.dalveren.react_lib.core;

public interface NavigatorHolder<T, C, F, M> {
    public abstract ReflectionModel<T, C, F, M> getNavigator();

    public abstract AnnotationReader<T, C, F, M> getController();
}
