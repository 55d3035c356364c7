/*
 * Runtime-retained, documented qualifier declaring that a value may be null, through
 * NullnessQualifier3 with When.MAYBE.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;

@Retention(RetentionPolicy.RUNTIME)
@Documented
@NullnessQualifier3(when = When.MAYBE)
@QualifierNickname
public @interface NullableAnnotation {
}
