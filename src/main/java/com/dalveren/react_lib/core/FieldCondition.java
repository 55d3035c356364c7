/*
 * Runtime-retained, documented annotation for fields whose when element names another annotation
 * type, readable through reflection.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
@Documented
public @interface FieldCondition {

    Class<? extends Annotation> when();

}
