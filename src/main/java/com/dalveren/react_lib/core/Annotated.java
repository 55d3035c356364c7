/*
 * Exposes an object's annotations, either all of them or one looked up by type.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;

public interface Annotated {
    Annotation[] getAnnotations();

    <T extends Annotation> T getAnnotation(Class<T> isaClass);
}
