package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Lists extra classes associated with the annotated type, readable at runtime.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ExtraViewManagers {
    /**
     * The bound limits entries to annotation types; the default is an empty array, readable by
     * reflection at runtime.
     */
    Class<? extends Annotation>[] value() default {};
}
