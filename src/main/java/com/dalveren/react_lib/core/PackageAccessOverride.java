/*
 * Runtime annotation for packages and types that carries a JAXB XmlAccessType, defaulting to
 * PUBLIC_MEMBER; @Inherited passes it from a class to its subclasses.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.xml.bind.annotation.XmlAccessType;

@Target({ElementType.PACKAGE, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface PackageAccessOverride {
    XmlAccessType value() default XmlAccessType.PUBLIC_MEMBER;
}
