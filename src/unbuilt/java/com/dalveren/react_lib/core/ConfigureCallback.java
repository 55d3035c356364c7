/*
 * Callback with one method, given a non-null Context and ConfigureParams.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ConfigureCallback {
    void onConfigure(@NonNull Context context, @NonNull ConfigureParams params);
}
