/*
 * Element-free annotation that is kept at runtime and documented, and is itself marked with
 * NullnessAnnotation (When.UNKNOWN) and QualifierNickname.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;

@NullnessAnnotation(when = When.UNKNOWN)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@QualifierNickname
public @interface NullnessQualifier {}
