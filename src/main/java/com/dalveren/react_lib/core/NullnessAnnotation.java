package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;

/**
 * Kept at runtime for reflection. Leaving out when means When.ALWAYS.
 */
@ApplicableTypeQualifier
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface NullnessAnnotation {
    /**
     * The nullness state that values with this annotation can hold.
     */
    When when() default When.ALWAYS;
}
