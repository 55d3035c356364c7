/*
 * Annotation naming a resource by integer id or by name on fields, methods and parameters; it is
 * kept in class files but not visible through runtime reflection.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface ResourceInject2 {

    // An element that omits these gets -1 and an empty resName.
    int value() default -1;

    String resName() default "";
}
