package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ResourceBinding5 {
    /**
     * The resource value; -1 when not set.
     */
    int value() default -1;

    /**
     * The resource name; an empty string when not set.
     */
    String resName() default "";
}
