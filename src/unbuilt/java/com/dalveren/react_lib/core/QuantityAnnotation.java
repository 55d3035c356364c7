/*
 * Declares a marker annotation with no elements that is kept at run time and usable on type uses
 * and type parameters. It is meta-annotated as the kilo-prefixed form of DpUnit4, with DpUnit5
 * listed under UnitSubtype.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.checker.units.qual.Prefix;

@UnitPrefixed(quantity = DpUnit4.class, prefix = Prefix.kilo)
@UnitSubtype({DpUnit5.class})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface QuantityAnnotation {

}
