/*
 * Declares a runtime-retained annotation for fields and methods that carries a required name and
 * an optional array of tags, empty by default.
 */
package com.dalveren.shpssdk.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({
        ElementType.FIELD, ElementType.METHOD,

})
public @interface MemberNote {
    String name();

    String[] tags() default {};
}
