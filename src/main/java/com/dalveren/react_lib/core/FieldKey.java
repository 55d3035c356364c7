/*
 * A runtime-retained annotation that attaches a string key to a field, so the key can be read by
 * reflection while the app runs.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Description Decorate field with key
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldKey {
    String value();
}
