/*
 * Holds one shared sentinel object, NO_DECISION, exposed as a plain static Java field.
 */
package com.dalveren.react_lib.core;

import org.jetbrains.annotations.NotNull;

public final class DecisionConstants {

    @kotlin.jvm.JvmField
    @NotNull
    public static final Object NO_DECISION;

    static {
        NO_DECISION = new Sentinel("NO_DECISION");
    }

}
