/*
 * Runtime-retained annotation for type uses and type parameters; its Prefix element defaults to
 * one. Its UnitMultiple meta-annotation ties it to MeterUnit.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.checker.units.qual.Prefix;

@UnitMultiple(MeterUnit.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface PrefixUnit {
  Prefix value() default Prefix.one;
}
