/*
 * Annotation kept at run time for fields and methods; it groups several ReactProp2 annotations in
 * its value array for reflection.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD,ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface MemberBindings {
    ReactProp2[] value();
}
