/*
 * Documented, runtime-retained qualifier annotation whose single when element defaults to
 * When.ALWAYS.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;

@ApplicableTypeQualifier
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface NullnessQualifier2 {
    When when() default When.ALWAYS;
}
