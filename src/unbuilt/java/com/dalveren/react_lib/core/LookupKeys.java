/*
 * Runtime-visible annotation for type uses and type parameters that holds a required array of key
 * strings and an optional offset array, which defaults to empty.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ParentQualifier(LookupKeysContainer.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface LookupKeys {
    @KeyMeta
    String[] value();
    @KeyMeta
    String[] offset() default {};
}
