/*
 * Runtime-visible package annotation that holds several PackageTag2 entries, letting one package
 * carry repeated tags.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PACKAGE)
@Retention(RetentionPolicy.RUNTIME)
public @interface PackageTagContainer {
    PackageTag2[] value();
}
