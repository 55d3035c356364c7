/*
 * Computes floating-point constants once in a static initializer, each root from the field
 * assigned before it: ULP_ONE is Math.ulp(1.0) = 2^-52 ≈ 2.22e-16, its square root is 2^-26 ≈
 * 1.49e-8, its fourth root is 2^-13 ≈ 1.22e-4, and their reciprocals are 2^26 = 67108864 and 2^13
 * = 8192; LN_2 is about 0.693.
 */
package com.dalveren.react_lib.core;

import org.jetbrains.annotations.NotNull;

public final class MathConstants {
    @NotNull
    public final static MathConstants INSTANCE = new MathConstants();

    @kotlin.jvm.JvmField
    public static final double LN_2;
    @kotlin.jvm.JvmField
    public static final double ULP_ONE;
    @kotlin.jvm.JvmField
    public static final double SQRT_EPSILON;
    @kotlin.jvm.JvmField
    public static final double FOURTH_ROOT_EPSILON;
    @kotlin.jvm.JvmField
    public static final double INV_SQRT_EPSILON;
    @kotlin.jvm.JvmField
    public static final double INV_FOURTH_ROOT_EPSILON;

    static {
        LN_2 = Math.log((double)2);
        ULP_ONE = Math.ulp((double)1);
        SQRT_EPSILON = Math.sqrt(ULP_ONE);
        FOURTH_ROOT_EPSILON = Math.sqrt(SQRT_EPSILON);
        INV_SQRT_EPSILON = (double)1 / SQRT_EPSILON;
        INV_FOURTH_ROOT_EPSILON = (double)1 / FOURTH_ROOT_EPSILON;
    }
}
