/*
 * Returns the annotation of the requested type, typed by its class.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;

public interface AnnotationScanner {
    <T extends Annotation> T scan(Class<T> annotationType);
}
