/*
 * Source-retained annotation that carries sixteen int constants, 0 through 15. The annotation
 * itself is dropped at compile time, but as compile-time constants these values are inlined
 * wherever they are used.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.SOURCE)
public @interface ParamTypeDef {

    /**
     * The values are consecutive integers, not single bits, so OR-ing them together collides; for
     * example, 1 | 2 equals FLAG_3.
     */
    public static final int FLAG_0 = 0;
    public static final int FLAG_1 = 1;
    public static final int FLAG_2 = 2;
    public static final int FLAG_3 = 3;
    public static final int FLAG_4 = 4;
    public static final int FLAG_5 = 5;
    public static final int FLAG_6 = 6;
    public static final int FLAG_7 = 7;
    public static final int FLAG_8 = 8;
    public static final int FLAG_9 = 9;
    public static final int FLAG_10 = 10;
    public static final int FLAG_11 = 11;
    public static final int FLAG_12 = 12;
    public static final int FLAG_13 = 13;
    public static final int FLAG_14 = 14;
    public static final int FLAG_15 = 15;

}
