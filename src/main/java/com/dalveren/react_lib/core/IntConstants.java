/*
 * Names small int literals. Fields of an annotation type are implicitly public static final, and
 * SOURCE retention keeps the annotation itself out of class files.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Constant Definition
 */
@Retention(RetentionPolicy.SOURCE)
public @interface IntConstants {
    int VALUE_1 = 1;
    int VALUE_2 = 2;
    int VALUE_3 = 3;
    int VALUE_4 = 4;
    int VALUE_5 = 5;
    int VALUE_7 = 7;
    int VALUE_8 = 8;
    int VALUE_10 = 10;
    int VALUE_11 = 11;
    int VALUE_16 = 16;
    int VALUE_17 = 17;
    int VALUE_NEG_1 = -1;
}
