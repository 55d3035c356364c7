package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;

/**
 * Marks an element whose value may be null.
 */
@NullnessQualifier3(when = When.MAYBE)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@TypeAnnotation
public @interface MaybeNull2 {
}
