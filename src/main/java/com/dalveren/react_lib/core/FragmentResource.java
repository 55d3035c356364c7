/*
 * Annotation marking a parameter, field or method with the resource it binds to, given as an
 * integer id, defaulting to -1, or as a resource name, defaulting to empty.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * CLASS retention keeps the annotation in class files but does not expose it to reflection at
 * runtime.
 */
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface FragmentResource {

    /**
     * 整型字段表示对应的resource id
     */
    int value() default -1;

    /**
     * 在activity中获取child fragment中view时，需要指定是否是child fragment
     */
    boolean childFragment() default false;
    /**
     * 通过resource name来获取资源
     */
    String resName() default "";
}
