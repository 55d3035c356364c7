package com.dalveren.react_lib.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * RUNTIME retention lets reflection read the grouped ElementAnnotation values.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Repeatables {
    ElementAnnotation[] value();
}
