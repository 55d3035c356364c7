/*
 * Runtime-retained annotation for fields, methods and parameters. It carries an UNKNOWN nullness
 * qualifier, so a marked value may or may not be null.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.annotation.meta.When;

@NullnessQualifier3(when = When.UNKNOWN)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@QualifierNickname
@ApiMarker
public @interface MaybeNull {
}
