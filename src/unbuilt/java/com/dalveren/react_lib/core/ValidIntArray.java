/*
 * Runtime parameter annotation that requires an int array; IntArrayValidator is declared as its
 * validator.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ValidatedBy(IntArrayValidator.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface ValidIntArray {
    int[] ints() ;
}
