/*
 * Runtime-retained annotation that pairs a quantity annotation class with a Checker Framework unit
 * prefix; the prefix defaults to Prefix.one.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.checkerframework.checker.units.qual.Prefix;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface PrefixedQuantity {
   Class<? extends Annotation> quantity();

   Prefix prefix() default Prefix.one;
}
