package com.dalveren.react_lib.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime-retained container holding several Binding annotations, readable through reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface BindingList {
    /**
     * Specifies a list of bindings.
     */
    Binding[] value();
}
