/*
 * Runtime, documented annotation for type uses and type parameters. Its meta-annotations tie it to
 * the kilo prefix of BaseQuantity and list JnaTypeMarker under TypeQualifiers.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.checker.units.qual.Prefix;

@Documented
@MetricPrefix(prefix = Prefix.kilo, quantity = BaseQuantity.class)
@TypeQualifiers(JnaTypeMarker.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface MetricUnit {
}
