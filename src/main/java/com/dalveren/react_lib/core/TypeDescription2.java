/*
 * Checker Framework type qualifier for type uses and type parameters, a subtype of BaseQualifier,
 * carrying a required array of string descriptions.
 */
package com.dalveren.react_lib.core;
import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

    @SubtypeOf(BaseQualifier.class)
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
public @interface TypeDescription2 {
    String[] value();
}
