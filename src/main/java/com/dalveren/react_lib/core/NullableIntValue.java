/*
 * AutoValue-annotated holder of one nullable Integer, which the of factory builds as a
 * ProductData.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class NullableIntValue {
    @Nullable
    public abstract Integer getValue();

    public static NullableIntValue of(@Nullable Integer value) {
        return new ProductData(value);
    }
}
