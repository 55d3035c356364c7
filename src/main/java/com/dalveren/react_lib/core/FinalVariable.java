/*
 * Marks fields, parameters and local variables, kept at runtime; Error Prone rejects any use on an
 * element that also carries the final modifier.
 */
package com.dalveren.react_lib.core;

import com.google.errorprone.annotations.Modifier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

    @com.google.errorprone.annotations.IncompatibleModifiers(modifier = Modifier.FINAL)
    @Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE})
@Retention(RetentionPolicy.RUNTIME)
public @interface FinalVariable {
}
